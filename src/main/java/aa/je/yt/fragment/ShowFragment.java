/*
 * Lazy-loading fragment that inflates the home layout but binds no views and loads nothing.
 */
package aa.je.yt.fragment;

import aa.je.yt.R;
import aa.je.yt.base.LazyFragment;

public class ShowFragment extends LazyFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initView() {

    }

    @Override
    public void lazyLoad(){
    }
}
