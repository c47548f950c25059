package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the content feed view. requestData
 * shows, later on the main thread, the items that the stand-ins' ad inventory holds under the
 * channel id (or reports loadDataError). Tapping an item opens it over the list; back closes an
 * opened item first (onKeyBackDown returns true) and is otherwise left to the host (false).
 */
public class CpuAdView extends FrameLayout {
    private static final int MAX_ITEMS = 10;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;
    private final LinearLayout list;
    private View opened;

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onContentImpression(String impressionContentNum);

        void onContentClick();

        void onAdImpression(String impressionAdNum);

        void onAdClick();
    }

    /**
     * appSid and param go unused here, whereas the SDK loads its feed with them.
     */
    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.channelId = channelId;
        this.listener = listener;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Like the SDK's web content, the feed takes all the room that its parent offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(fill(widthMeasureSpec), fill(heightMeasureSpec));
    }

    private static int fill(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY) : spec;
    }

    /**
     * This stub never calls onAdImpression or onAdClick, though the SDK's listener has them for
     * ads in the feed; only content callbacks fire, for at most 10 items.
     */
    public void requestData() {
        String id = String.valueOf(channelId);
        AdInventory.later(() -> {
            List<AdInventory.Ad> items = AdInventory.find(id, MAX_ITEMS);
            if (items.isEmpty()) {
                listener.loadDataError(AdInventory.noFill(id));
                return;
            }
            list.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                AdInventory.Ad item = items.get(i);
                View row = AdViews.card(getContext(), item, 72);
                row.setOnClickListener(v -> open(item));
                list.addView(row);
                String number = String.valueOf(i + 1);
                AdViews.whenShown(row, () -> listener.onContentImpression(number));
            }
        });
    }

    private void open(AdInventory.Ad item) {
        listener.onContentClick();
        if (opened != null) {
            removeView(opened);
        }
        opened = AdViews.card(getContext(), item, 240);
        opened.setClickable(true);
        addView(opened, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || opened == null) {
            return false;
        }
        removeView(opened);
        opened = null;
        return true;
    }
}
