/*
 * Hosts the main screen: a ViewPager fed by FragmentAdapter, a bottom navigation bar kept in step
 * with it both ways, and a status-bar strip recoloured per page. Tapping a menu item moves the
 * pager through selectPage. Swiping checks the matching menu item and recolours the strip and the
 * status-bar text. initData wires this up, then loads native, video and interaction ad settings,
 * and onDestroy records that the home screen has been opened.
 */
package aa.je.yt.ui;

import com.gyf.immersionbar.ImmersionBar;

import ad.config.service.AdConfigInitializer;
import app.util.notify.SpUtils;

import aa.je.adapter.FragmentAdapter;
import aa.je.yt.R;
import aa.je.yt.base.BaseActivity;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeActivity extends BaseActivity {
    private ViewPager viewPager;
    private BottomNavigationView bottomNav;

    /**
     * Strip behind the status bar: primary colour on page 0, white on every other page.
     */
    private View immersionBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        bottomNav = findViewById(R.id.nav_view);
        immersionBar = findViewById(R.id.immersionBar);

        FragmentAdapter fragmentAdapter =
                new FragmentAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(fragmentAdapter);

        // setNavigation uses viewPager and bottomNav, so it must run after both are looked up and
        // the adapter is set.
        setNavigation();

        AdConfigInitializer.initNativeAdConfig();
        AdConfigInitializer.initVideoAdConfig();
        AdConfigInitializer.initInteractionAdConfig();
    }

    private void selectPage(MenuItem item) {
        // The mapping follows the menu order (home, show, notice), as onPageSelected relies on:
        // notice asks for page 2, which the two-page pager clamps to 1. Unlisted ids leave the
        // page unchanged.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.navigation_notice:
                viewPager.setCurrentItem(2);
                break;
            case R.id.navigation_show:
                viewPager.setCurrentItem(1);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Written on every destroy, so any later read of key_open_twice sees true once this screen
        // has closed.
        SpUtils.put("key_open_twice", true);
    }

    private void noop() {}

    public void setNavigation() {
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                selectPage(item);
                // Returning true shows the tapped item as selected.
                return true;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the page index as a menu index, so pages and menu items must share order. A
                // page index past the menu size would throw.
                bottomNav.getMenu().getItem(position).setChecked(true);
                // Calls back into selectPage, which asks for the page just selected. ViewPager
                // ignores a request for its current item, so no further onPageSelected follows.
                selectPage(bottomNav.getMenu().getItem(position));

                if(position == 0){
                    immersionBar.setBackgroundResource(R.color.colorPrimary);

                    ImmersionBar.with(HomeActivity.this)
                            .statusBarDarkFont(false, 0.5f)
                            .init();
                }else{
                    immersionBar.setBackgroundResource(R.color.white);

                    ImmersionBar.with(HomeActivity.this)
                            .statusBarDarkFont(true, 0.5f)
                            .init();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public boolean isDarkFont(boolean isDark) {
        return false;
    }
}
