package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoryCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverHorGroupView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverMixGroupView;

import app.bookstore.ChatStoryRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 书封排版
 */
public class StoryCoverAdapter extends BaseRVLoadMoreAdapter<StoryCoverUIBean> {
    public Activity activity2;
    /**
     * Sums to 10, matching the ten-item step by which groupItems recurses.
     */
    public static final int[] groupSizes = {2, 3, 3, 2};
    public String sourcePage;

    public StoryCoverAdapter(Activity activity) {
        super(activity);
        this.activity2 = activity;
    }

    @Override
    public int getContentViewType(int position) {
        // The view type of a row is the type that groupItems stored on its group.
        return getItems().get(position).getType();
    }

    @Override
    public StoryCoverUIBean createLoadMoreBean() {
        return new StoryCoverUIBean();
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    public void replaceData(List<StoryCoverItemBean> data) {
        // Groups the stories, then hands the group list to the base class's appendData.
        appendData(toUiBeans(data));
    }

    public void addData(List<StoryCoverItemBean> data) {
        // Null or empty input leaves the list untouched; otherwise the groups go to setData2 and
        // every row rebinds.
        if (data == null || data.size() == 0) {
            return;
        }
        setData2(toUiBeans(data));
        notifyDataSetChanged();
    }

    private List<StoryCoverUIBean> toUiBeans(List<StoryCoverItemBean> datas) {
        return groupItems(datas, null);
    }


    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the mixed group view; groupItems only ever produces types 0, 1 and
        // 2.
        switch (viewType) {
            case 0: {
                StoryCoverHorGroupView view = new StoryCoverHorGroupView(activity2);
                return BaseRVHolder.create(activity2, view);
            }
            case 1:
            case 2: {
                StoryCoverMixGroupView view = new StoryCoverMixGroupView(activity2);
                return BaseRVHolder.create(activity2, view);
            }
        }
        return null;
    }


    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        final StoryCoverUIBean uiBean = getItems().get(position);
        int viewType = getContentViewType(position);

        switch (viewType) {
            case 1:
            case 2: {
                StoryCoverMixGroupView view = (StoryCoverMixGroupView) holder.itemView;
                view.setData(uiBean);
                view.setItemClickLis(new BaseStoryCoverView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // The position here is the story's index inside this group, not the
                        // adapter position; a null story still gets routed, only without
                        // prePageInfo.
                        StoryCoverItemBean bean = uiBean.getDatas().get(position);
                        if (bean != null) {
                            bean.setPrePageInfo("pp:chatstory_pt:pt_pi:" + bean.getId());
                        }
                        ChatStoryRouter.openStoryDetail(bean, view, sourcePage);
                    }
                });
                break;
            }
            case 0:
                StoryCoverHorGroupView view = (StoryCoverHorGroupView) holder.itemView;
                view.setData(uiBean);
                view.setItemClickLis(new BaseStoryCoverView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        StoryCoverItemBean bean = uiBean.getDatas().get(position);
                        if (bean != null) {
                            bean.setPrePageInfo("pp:chatstory_pt:pt_pi:" + bean.getId());
                        }
                        ChatStoryRouter.openStoryDetail(bean, view, sourcePage);
                    }
                });
                break;

        }
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * Builds groups into one shared list, creating it on the first call. curPosition counts within
     * the current ten-item block and sets the type: indexes 0-1 give 0, 2-4 give 1, 5-7 give 2,
     * 8-9 give 0. With 13 stories the groups are [0,1] type 0, [2-4] type 1, [5-7] type 2, [8,9]
     * type 0, then [10,11] type 0 and [12] type 1. Null input returns null.
     */
    private List<StoryCoverUIBean> groupItems(List<StoryCoverItemBean> items, List<StoryCoverUIBean> groups) {
        if (items == null) {
            return null;
        }
        if (groups == null) {
            groups = new ArrayList<>();
        }
        int curPosition = 0;
        for (int i = 0; i < groupSizes.length; i++) {
            // Stops making groups once the stories run out, so no empty group is added.
            if (curPosition >= items.size()) {
                break;
            }
            StoryCoverUIBean group = new StoryCoverUIBean();
            groups.add(group);
            for (int j = 0; j < groupSizes[i]; j++) {
                if (curPosition >= items.size()) {
                    break;
                }
                group.addData(items.get(curPosition));
                // The type is reset for each story added, but every story in one group falls in
                // the same index range, so the group gets one type.
                if (curPosition < 2) {
                    group.setType(0);
                } else if (curPosition < 5) {
                    group.setType(1);
                } else if (curPosition < 8) {
                    group.setType(2);
                } else {
                    group.setType(0);
                }
                curPosition++;
            }
        }
        // Anything past the first ten stories is grouped the same way and appended to the same
        // list.
        if (items.size() > 10) {
            return groupItems(items.subList(10, items.size()), groups);
        }
        return groups;
    }

}
