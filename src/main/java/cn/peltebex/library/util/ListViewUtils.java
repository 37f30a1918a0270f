package cn.peltebex.library.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	/**
	 * Sets the height to the sum of the rows' natural heights plus the dividers. For example, 3
	 * rows of 50 with 2px dividers give 154, and no rows give 0.
	 */
	public static void resizeToContent(ListView lv) {
		if (lv == null)
			return;
		ListAdapter la = lv.getAdapter();
		if (la == null)
			return;

		int cumulativeHeight = 0;
		for (int i = 0; i < la.getCount(); i++) {
			View view = la.getView(i, null, lv);
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

			cumulativeHeight += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams lp = lv.getLayoutParams();
		lp.height = cumulativeHeight + lv.getDividerHeight() * Math.max(0, la.getCount() - 1);
		lv.setLayoutParams(lp);
	}
}
