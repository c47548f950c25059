package aa.je.yt.base;

/**
 * 懒加载Fragment基类
 */
public abstract class LazyFragment extends BaseFragment {

    public boolean isDataLoaded = false; // 标志位，表示数据是否已加载

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that the next view created for this fragment loads its data again.
        isDataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查标志位，防止重复加载
        if (!isDataLoaded && !isHidden()) {
            lazyLoad();
            isDataLoaded = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment added hidden loads when it is shown, as it would on resume.
        if (!hidden && !isDataLoaded && isResumed()) {
            lazyLoad();
            isDataLoaded = true;
        }
    }

    /**
     * 懒加载数据
     */
    public abstract void lazyLoad();

}
