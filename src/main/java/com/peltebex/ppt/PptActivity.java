/*
 * Shows a wedding plan as swipeable pages in a ViewPager with tabs, built from a theme file named
 * in the launching intent. initListeners reads the extras and replaces the last opened filename
 * kept in preferences. When that name changed, it deletes the previous file's exported PDFs and
 * screenshot on a worker thread, then posts message 1. A second worker loads the theme into
 * myAngle and posts message 0, on which the handler builds every page bean through BeanFactory and
 * fills the fragment list. That list is the object the pager adapter holds, so setupFragments
 * needs initViews to have created pagerAdapter first.
 */
package com.peltebex.ppt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.peltebex.ppt.adapter.PptPagerAdapter;
import com.peltebex.ppt.base.BaseActivity;
import com.peltebex.ppt.base.PdfShareFragment;
import com.peltebex.ppt.bean.BigThemeBean;
import com.peltebex.ppt.bean.EquipmentBean;
import com.peltebex.ppt.bean.FlowerPropBean;
import com.peltebex.ppt.bean.LightPropBean;
import com.peltebex.ppt.bean.MaterialBeanList;
import com.peltebex.ppt.bean.PropList;
import com.peltebex.ppt.bean.SpatialAllocationBean;
import com.peltebex.ppt.bean.WeddingProfileBean;
import com.peltebex.ppt.bean.jsonbean.HomepageBean;
import com.peltebex.ppt.bean.jsonbean.MyAngleBean;
import com.peltebex.ppt.fragment.BigThemeFragment;
import com.peltebex.ppt.fragment.EquipmentFragment;
import com.peltebex.ppt.fragment.HomePageFragment;
import com.peltebex.ppt.fragment.OtherPropFragment;
import com.peltebex.ppt.fragment.OverFragment;
import com.peltebex.ppt.fragment.PropConsultFragment;
import com.peltebex.ppt.fragment.SpatialAllocationFragment;
import com.peltebex.ppt.fragment.WeddingProfileFragment;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.util.BeanFactory;
import com.peltebex.ppt.util.SharePreferenceUtil;
import com.peltebex.ryoen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PptActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initListeners. Renaming one side alone drops that
     * value.
     */
    private static final String EXTRA_FILENAME = "filename";
    private static final String EXTRA_COMPANY_NAME = "company_name";
    private static final String EXTRA_HOMEPAGE_BEAN = "home_page_bean";

    /**
     * Puts the three values under the EXTRA keys. homepageBean is read back with
     * getSerializableExtra, and a null one makes initListeners look for the old PDFs beside the
     * theme's screenshots instead of in the PDF folder.
     */
    public static void start(Context context, String filename,
                             HomepageBean homepageBean, String companyName) {
        Intent intent = new Intent(context, PptActivity.class);
        intent.putExtra(EXTRA_FILENAME, filename);
        intent.putExtra(EXTRA_HOMEPAGE_BEAN, homepageBean);
        intent.putExtra(EXTRA_COMPANY_NAME, companyName);
        context.startActivity(intent);
    }

    private String companyName;
    private HomepageBean homepageBean;
    private String filename;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PptPagerAdapter pagerAdapter;
    /**
     * Passed by reference to PptPagerAdapter in initViews, so setupFragments edits the adapter's
     * pages in place and then only has to notify it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Written by the theme-loading thread and read on the main thread in handler case 0. Case 0
     * runs only after that thread posts message 0 with a non-null value.
     */
    private MyAngleBean myAngle;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is tied to
     * the main thread's looper. Both worker threads post here so that page building and the
     * preference reset run on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Theme data loaded: build every page of the presentation
                    HomepageBean homepageBean = PptActivity.this.homepageBean;
                    // Calls that take myAngle fill their beans from the loaded theme, while those
                    // taking only the activity build fixed section-title beans.
                    WeddingProfileBean weddingProfileBean = BeanFactory.createWeddingProfile(PptActivity.this, myAngle);
                    BigThemeBean bigThemeBean = BeanFactory.createWeddingThemeBean(PptActivity.this);
                    SpatialAllocationBean banquetHallSpaceBean = BeanFactory.createBanquetHallSpace(PptActivity.this, myAngle);
                    SpatialAllocationBean welcomeSpaceBean = BeanFactory.createWelcomeSpace(PptActivity.this, myAngle);
                    SpatialAllocationBean signInSpaceBean = BeanFactory.createSignInSpace(PptActivity.this, myAngle);
                    SpatialAllocationBean weddingSweetSpaceBean = BeanFactory.createSweetmeatsSpace(PptActivity.this, myAngle);
                    BigThemeBean ritualServiceBigTheme = BeanFactory.createServiceThemeBean(PptActivity.this);
                    EquipmentBean weddingStageEquipment = BeanFactory.createStageEquipment(PptActivity.this);
                    MaterialBeanList weddingStageMaterial = BeanFactory.createStageMaterials(PptActivity.this, myAngle);
                    EquipmentBean tableStageEquipment = BeanFactory.createTStageEquipment(PptActivity.this);
                    MaterialBeanList tableStageMaterial = BeanFactory.createTStageMaterials(PptActivity.this, myAngle);
                    EquipmentBean showbizDeskEquipment = BeanFactory.createShowDeskEquipment(PptActivity.this);
                    MaterialBeanList showbizDeskMaterial = BeanFactory.createShowDeskMaterials(PptActivity.this, myAngle);
                    EquipmentBean sweetDeskEquipment = BeanFactory.createSweetDeskEquipment(PptActivity.this);
                    MaterialBeanList sweetDeskMaterial = BeanFactory.createSweetDeskMaterials(PptActivity.this, myAngle);
                    EquipmentBean mainDeskEquipment = BeanFactory.createMainDeskEquipment(PptActivity.this);
                    MaterialBeanList mainDeskMaterial = BeanFactory.createMainDeskMaterials(PptActivity.this, myAngle);
                    EquipmentBean guestDeskEquipment = BeanFactory.createGuestDeskEquipment(PptActivity.this);
                    MaterialBeanList guestDeskMaterial = BeanFactory.createGuestDeskMaterials(PptActivity.this, myAngle);
                    BigThemeBean bigFlowerConsultAndLightArrangementBean = BeanFactory.createFlowerLightThemeBean(PptActivity.this);
                    FlowerPropBean flowerPropBean = BeanFactory.createFlowerProp(PptActivity.this, myAngle);
                    LightPropBean lightPropBean = BeanFactory.createLightProp(PptActivity.this, myAngle);
                    BigThemeBean otherThemeBean = BeanFactory.createOtherThemeBean(PptActivity.this);
                    PropList propList = BeanFactory.createProp(PptActivity.this, myAngle);
                    MaterialBeanList propDeskList = BeanFactory.createPropDeskMaterials(PptActivity.this, myAngle);
                    PropList seePropList = BeanFactory.createSeeProp(PptActivity.this, myAngle);

                    // The order must match the parameters of setupFragments. Several neighbours
                    // share a type (four SpatialAllocationBean, alternating EquipmentBean and
                    // MaterialBeanList), so a swap still compiles but puts content on the wrong
                    // page.
                    setupFragments(companyName, homepageBean, weddingProfileBean, bigThemeBean,
                            banquetHallSpaceBean, welcomeSpaceBean, signInSpaceBean, weddingSweetSpaceBean,
                            ritualServiceBigTheme, weddingStageEquipment, weddingStageMaterial,
                            tableStageEquipment, tableStageMaterial, showbizDeskEquipment,
                            showbizDeskMaterial, sweetDeskEquipment, sweetDeskMaterial,
                            mainDeskEquipment, mainDeskMaterial, guestDeskEquipment,
                            guestDeskMaterial, bigFlowerConsultAndLightArrangementBean,
                            flowerPropBean, lightPropBean, otherThemeBean, propList,
                            propDeskList, seePropList
                    );
                    break;
                // Each cleanup thread posts this exactly once, whatever files it found, so the
                // flag is reset even when nothing was deleted.
                case 1:
                    // Old exports removed: reset the captured flag
                    SharePreferenceUtil.getInstance().putBoolean(PptActivity.this, getResources().getString(R.string.has_captured), false);
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // initViews looks up viewpager and tab in this layout, so it must run after this call.
        setContentView(R.layout.activity_ppt);
    }

    private void setupFragments(String companyName, HomepageBean homepageBean,
                                WeddingProfileBean weddingProfileBean,
                                BigThemeBean bigThemeBean, SpatialAllocationBean banquetHallSpaceBean,
                                SpatialAllocationBean welcomeSpaceBean, SpatialAllocationBean signInSpaceBean,
                                SpatialAllocationBean weddingSweetSpaceBean, BigThemeBean ritualServiceBigTheme,
                                EquipmentBean weddingStageEquipment, MaterialBeanList weddingStageMaterial,
                                EquipmentBean tableStageEquipment, MaterialBeanList tableStageMaterial,
                                EquipmentBean showbizDeskEquipment, MaterialBeanList showbizDeskMaterial,
                                EquipmentBean sweetDeskEquipment, MaterialBeanList sweetDeskMaterial,
                                EquipmentBean mainDeskEquipment, MaterialBeanList mainDeskMaterial,
                                EquipmentBean guestDeskEquipment, MaterialBeanList guestDeskMaterial,
                                BigThemeBean bigFlowerConsultAndLightArrangementBean,
                                FlowerPropBean flowerPropBean, LightPropBean lightPropBean,
                                BigThemeBean otherThemeBean, PropList propList,
                                MaterialBeanList propDeskList, PropList seePropList) {
        // Clearing first means a second message 0 replaces the 28 pages instead of appending
        // another set.
        fragments.clear();
        // List order is the page and tab order: page 0 is the home page with the company name, and
        // page 27 is the closing OverFragment.
        fragments.add(HomePageFragment.newInstance(homepageBean, companyName));
        fragments.add(WeddingProfileFragment.newInstance(weddingProfileBean));
        fragments.add(BigThemeFragment.newInstance(bigThemeBean));
        fragments.add(SpatialAllocationFragment.newInstance(banquetHallSpaceBean));
        fragments.add(SpatialAllocationFragment.newInstance(welcomeSpaceBean));
        fragments.add(SpatialAllocationFragment.newInstance(signInSpaceBean));
        fragments.add(SpatialAllocationFragment.newInstance(weddingSweetSpaceBean));
        fragments.add(BigThemeFragment.newInstance(ritualServiceBigTheme));
        // From here each stage or desk gets two pages, its equipment and then its materials, and
        // EquipmentFragment shows both.
        fragments.add(EquipmentFragment.newInstance(weddingStageEquipment));
        fragments.add(EquipmentFragment.newInstance(weddingStageMaterial));
        fragments.add(EquipmentFragment.newInstance(tableStageEquipment));
        fragments.add(EquipmentFragment.newInstance(tableStageMaterial));
        fragments.add(EquipmentFragment.newInstance(showbizDeskEquipment));
        fragments.add(EquipmentFragment.newInstance(showbizDeskMaterial));
        fragments.add(EquipmentFragment.newInstance(sweetDeskEquipment));
        fragments.add(EquipmentFragment.newInstance(sweetDeskMaterial));
        fragments.add(EquipmentFragment.newInstance(mainDeskEquipment));
        fragments.add(EquipmentFragment.newInstance(mainDeskMaterial));
        fragments.add(EquipmentFragment.newInstance(guestDeskEquipment));
        fragments.add(EquipmentFragment.newInstance(guestDeskMaterial));
        fragments.add(BigThemeFragment.newInstance(bigFlowerConsultAndLightArrangementBean));
        // The leading 1 and 2 travel with the flower and light beans, so keep each paired with its
        // bean.
        fragments.add(PropConsultFragment.newInstance(1, flowerPropBean));
        fragments.add(PropConsultFragment.newInstance(2, lightPropBean));
        fragments.add(BigThemeFragment.newInstance(otherThemeBean));
        fragments.add(OtherPropFragment.newInstance(propList));
        fragments.add(EquipmentFragment.newInstance(propDeskList));
        fragments.add(OtherPropFragment.newInstance(seePropList));
        // filename is already set here, because initListeners assigns it before starting the
        // thread whose message leads to this call.
        fragments.add(OverFragment.newInstance(filename));
        // Needed because the shared list was changed in place. Without it the pager keeps its old
        // page count.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab);
        pagerAdapter = new PptPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive. The rest of the 28 pages
        // may be destroyed and recreated when the user returns to them.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast requires every page in fragments to extend PdfShareFragment, or
                // selecting that page throws ClassCastException. ViewPager does not report the
                // first page shown as selected, so page 0 gets onPrepared only when it is selected
                // later.
                PdfShareFragment fragment = (PdfShareFragment) fragments.get(position);
                fragment.onPrepared();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListeners() {
        companyName = getIntent().getStringExtra(EXTRA_COMPANY_NAME);
        homepageBean = (HomepageBean) getIntent().getSerializableExtra(EXTRA_HOMEPAGE_BEAN);
        // Reads the filename stored by the previous session under the package_name key and clears
        // it. An empty value becomes null, which later skips the cleanup.
        String oldFilename = SharePreferenceUtil.getInstance().getString(this, getResources().getString(R.string.package_name));
        if (!TextUtils.isEmpty(oldFilename)) {
            SharePreferenceUtil.getInstance().putString(this, getResources().getString(R.string.package_name), null);
        } else {
            oldFilename = null;
        }
        filename = getIntent().getStringExtra(EXTRA_FILENAME);
        // Stored even when the intent carried no filename, in which case the next launch reads it
        // as empty and deletes nothing.
        SharePreferenceUtil.getInstance().putString(this, getResources().getString(R.string.package_name), filename);
        // The comparison uses the value read back from preferences, while the paths below use
        // oldFilename.
        String storedFilename = SharePreferenceUtil.getInstance().getString(this, getResources().getString(R.string.package_name));
        // A different file was opened before: delete its exported PDFs and screenshot
        if (!TextUtils.isEmpty(oldFilename) && !TextUtils.isEmpty(storedFilename) && !storedFilename.equals(oldFilename)) {
            // Example: a previous launch stored "A" and this one passes "B", so oldFilename is
            // "A", storedFilename is "B", and A's files are removed. Passing "A" again, or having
            // no previous name, skips this block.
            String path = this.getExternalFilesDir(null).getAbsolutePath();
            String oldFullPath;
            String oldUnfinishedPath;
            // The location depends on whether a homepageBean was passed. Without one, the files
            // sit under oldFilename/<ppt>/<screenshot>, beside that theme's screenshots.
            if (homepageBean != null) {
                // With a homepageBean and oldFilename "A", the files are <external
                // files>/Android/<pdf_files>/A.pdf and, in the same folder, A.pdf with the
                // unfinished string prefixed to its name.
                oldFullPath = path + File.separator + "Android" + File.separator + getResources().getString(R.string.pdf_files) + File.separator + oldFilename + ".pdf";
                oldUnfinishedPath = path + File.separator + "Android" + File.separator + getResources().getString(R.string.pdf_files) + File.separator + getResources().getString(R.string.unfinished) + oldFilename + ".pdf";
            } else {
                oldFullPath = path + File.separator + "Android" + File.separator + oldFilename + File.separator + getResources().getString(R.string.ppt) + File.separator + getResources().getString(R.string.screenshot) + File.separator + oldFilename + ".pdf";
                oldUnfinishedPath = path + File.separator + "Android" + File.separator + oldFilename + File.separator + getResources().getString(R.string.ppt) + File.separator + getResources().getString(R.string.screenshot) + File.separator + getResources().getString(R.string.unfinished) + oldFilename + ".pdf";
            }
            File oldFullFile = new File(oldFullPath);
            File oldUnfinishedFile = new File(oldUnfinishedPath);
            // The screenshot path comes from its own preference key, not from oldFilename, so
            // whatever screenshot was last recorded there is deleted.
            String screenShot = SharePreferenceUtil.getInstance().getString(this, getResources().getString(R.string.screenshot_path));
            File screenShotFile = new File(screenShot);

            // Deletion runs off the main thread. Delete results are ignored, and every branch ends
            // by posting message 1.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (oldUnfinishedFile.exists()) {
                        oldUnfinishedFile.delete();
                    }
                    if (oldFullFile.exists()) {
                        oldFullFile.delete();
                        if (screenShotFile.exists()) {
                            screenShotFile.delete();
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        if (screenShotFile.exists()) {
                            screenShotFile.delete();
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            }).start();

        }
        // The theme loads only for a non-empty filename. When loadTheme returns null, no message
        // is posted and the pager has no pages.
        if (!TextUtils.isEmpty(this.filename)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker thread, and the handler reads this field only after
                    // message 0 arrives.
                    myAngle = ThemeManager.getInstance(PptActivity.this).loadTheme(PptActivity.this.filename);
                    if (myAngle != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }).start();
        }
    }
}
