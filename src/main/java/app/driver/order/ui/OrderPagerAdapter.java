/*
 * Supplies the order pages: one page per string in titles, each titled with that string and built
 * by OrderListFragment.factory.newInstance from it. Passing 1 to the superclass asks
 * FragmentPagerAdapter to resume only the current page's fragment.
 */
package app.driver.order.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OrderPagerAdapter extends FragmentPagerAdapter {
  public List<String> titles;


  public OrderPagerAdapter(FragmentManager fm, List<String> list) {
    super(fm, 1);
    Intrinsics.checkParameterIsNotNull(fm, "fm");
    Intrinsics.checkParameterIsNotNull(list, "list");

    titles = list;
  }

  // page title
  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  // page count
  @Override
  public int getCount() {
    return titles.size();
  }

  // one order list per tab
  @Override
  public Fragment getItem(int position) {
    return OrderListFragment.factory.newInstance(titles.get(position));
  }

}
