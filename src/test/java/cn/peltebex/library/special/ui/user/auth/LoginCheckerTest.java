/*
 * Checks that login state follows the stored token. With nothing stored, TokenManager returns an
 * empty string and LoginChecker reports logged out. Storing a token under the key the network
 * client sends makes both see it. LoginPrefs.clearLogin then removes the token together with the
 * saved user name.
 */
package cn.peltebex.library.special.ui.user.auth;

import android.content.Context;

import com.peltebex.ryoen.TestSupport;
import com.peltebex.ryoen.session.LoginPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.peltebex.library.net.TokenManager;

import static org.junit.Assert.*;

/** LoginChecker reads the token stored under the key NetworkClient sends. */
@RunWith(RobolectricTestRunner.class)
public class LoginCheckerTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void storedTokenLogsInAndClearLoginLogsOut() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application has no token, which reads back as the empty string rather than null.
        assertEquals("", TokenManager.getToken(context));
        assertFalse(LoginChecker.isLoggedIn(context));
        // NetworkClient reads "login_token".
        LoginPrefs.putValue(context, "login_token", "t-1");
        LoginPrefs.putValue(context, LoginPrefs.KEY_USER_NAME, "Ann");
        assertEquals("t-1", TokenManager.getToken(context));
        assertTrue(LoginChecker.isLoggedIn(context));
        assertEquals("Ann", LoginPrefs.getValue(context, LoginPrefs.KEY_USER_NAME));
        // clearLogin is checked against both values: the token through isLoggedIn, and the user
        // name, which reads back empty afterwards.
        LoginPrefs.clearLogin(context);
        assertFalse(LoginChecker.isLoggedIn(context));
        assertEquals("", LoginPrefs.getValue(context, LoginPrefs.KEY_USER_NAME));
    }
}
