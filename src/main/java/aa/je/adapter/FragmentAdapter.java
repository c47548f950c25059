/*
 * Backs a ViewPager with two fixed pages, a HomeFragment then a SettingFragment. Both are built
 * once in the constructor and held in a list, so getCount returns 2 and getItem returns those same
 * instances each time.
 */
package aa.je.adapter;

import aa.je.yt.fragment.HomeFragment;
import aa.je.yt.fragment.SettingFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();//存储fragment


    public FragmentAdapter(FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while off-screen pages stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments.add(new HomeFragment());
        fragments.add(new SettingFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    /**
     * @param position 显示在哪里的位置
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return fragments.get(0);
            case 1:
                return fragments.get(1);
            case 2:
                return fragments.get(2);
            case 3:
                return fragments.get(3);
            default:
                break;
        }
        return null;
    }

}
