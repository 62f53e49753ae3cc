/*
 * Shows the order list screen: a title bar with the back button hidden, a row of four fixed tabs
 * and a ViewPager whose pages come from OrderPagerAdapter. initData fills tabTitles, styles each
 * tab's custom view as it is selected or unselected, and links the TabLayout to the pager; the
 * adapter reads the same titles list. View lookups go through findCachedViewById, which keeps
 * results in viewCache until onDestroyView clears it.
 */
package app.driver.order.ui;

import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.bralera.ynn.driver.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单列表 fragment
 */
public final class OrderListFragment2 extends BaseFragment {

  /**
   * Lazily created map from view id to found view; it only holds for the current view hierarchy,
   * which is why onDestroyView empties it.
   */
  public HashMap viewCache;
  public OrderPagerAdapter pagerAdapter;
  /**
   * The adapter keeps this same list, so its page count and titles follow whatever the list holds.
   */
  public ArrayList<String> tabTitles = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.fragment_order_tabs;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    ImageView imgBack = (ImageView) findCachedViewById(R.id.img_back);
    Intrinsics.checkExpressionValueIsNotNull(imgBack, "img_back");
    imgBack.setVisibility(View.GONE);

    TextView tvTitle = (TextView) findCachedViewById(R.id.tv_title);
    Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tv_title");
    tvTitle.setText("订单列表");

    ((TextView) findCachedViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.c_11));

    // Cleared first so that running initData again does not append a second set of four tabs.
    tabTitles.clear();
    tabTitles.add("执行中");
    tabTitles.add("待执行");
    tabTitles.add("已完成");
    tabTitles.add("已取消");

    // Every callback looks up android.R.id.text1 in the custom view, so item_order_tab needs a
    // TextView with that id.
    TabLayout tab = (TabLayout) findCachedViewById(R.id.tab);
    // onTabSelected sets the highlighted color and bold face, onTabUnselected restores the title
    // color and normal face, and onTabReselected does nothing.
    tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");

      }

      @Override public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");

        // inflate the custom tab view on first use
        if (tab.getCustomView() == null) {
          tab.setCustomView(R.layout.item_order_tab);
        }
        View customView = tab.getCustomView();
        if (customView == null) {
          Intrinsics.throwNpe();
        }
        TextView text1 = (TextView) customView.findViewById(android.R.id.text1);
        // Without a host activity, resources stays null and throwNpe aborts the styling.
        Activity activity = getHostActivity();
        Resources resources = activity != null ? activity.getResources() : null;
        if (resources == null) {
          Intrinsics.throwNpe();
        }
        text1.setTextColor(resources.getColor(R.color.tab_text_selected));
        text1.setTypeface(Typeface.DEFAULT_BOLD);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");

        // inflate the custom tab view on first use
        if (tab.getCustomView() == null) {
          tab.setCustomView(R.layout.item_order_tab);
        }
        View customView = tab.getCustomView();
        if (customView == null) {
          Intrinsics.throwNpe();
        }
        TextView text1 = (TextView) customView.findViewById(android.R.id.text1);
        Activity activity = getHostActivity();
        Resources resources = activity != null ? activity.getResources() : null;
        if (resources == null) {
          Intrinsics.throwNpe();
        }
        text1.setTextColor(resources.getColor(R.color.c_11));
        text1.setTypeface(Typeface.DEFAULT);
      }
    });

    // A child manager ties the page fragments to this fragment, so they are torn down with it.
    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager == null) {
      Intrinsics.throwNpe();
    }
    Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager!!");
    pagerAdapter = new OrderPagerAdapter(fragmentManager, tabTitles);
    TabLayout tabLayout = (TabLayout) findCachedViewById(R.id.tab);
    // The tab row is linked before the adapter is set; TabLayout then rebuilds its tabs from the
    // adapter's titles once setAdapter runs.
    tabLayout.setupWithViewPager((ViewPager) findCachedViewById(R.id.viewpager));
    ViewPager viewpager = (ViewPager) findCachedViewById(R.id.viewpager);
    Intrinsics.checkExpressionValueIsNotNull(viewpager, "viewpager");
    viewpager.setAdapter(pagerAdapter);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Drops views from the destroyed hierarchy so a later lookup searches the new view instead of
    // returning a stale one.
    clearFindViewByIdCache();
  }

  @Override
  public void clearFindViewByIdCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Returns the view with id i, searching getView() only on a cache miss. Before a view exists
   * getView() is null and this returns null without caching anything; a null found by findViewById
   * is stored, but since get also yields null the next call searches again.
   */
  public View findCachedViewById(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    if (view == null) {
      View view2 = getView();
      if (view2 == null) {
        return null;
      }
      view = view2.findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }
}
