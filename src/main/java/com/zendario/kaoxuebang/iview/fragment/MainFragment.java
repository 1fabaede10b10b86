/*
 * Builds the home screen: a vertical list whose single header holds a search box and an image
 * banner, followed by teacher rows from the home request. initData starts the HomeModel request
 * with this fragment as listener, and pull-to-refresh repeats it. Each success stores the share
 * text, replaces the banner and teacher data and installs a new adapter. Both error callbacks end
 * the refresh and show a toast. The header views are looked up in initView, so banner paging in
 * onResume and the click handlers depend on initView having run. The share button opens a share
 * panel built from the last loaded share info.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.ExcellentBrotherRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zendario.kaoxuebang.base.BaseFragment;
import com.zendario.kaoxuebang.bean.HomeBean;
import com.zendario.kaoxuebang.iview.activity.BannerWebActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherDetailActivity;
import com.zendario.kaoxuebang.iview.activity.SearchResultActivity;
import com.zendario.kaoxuebang.model.HomeModel;
import com.zendario.kaoxuebang.model.impl.HomeModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.GlideUtil;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements HomeModel.OnHomeInfoListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    /**
     * Inner adapter over listBeen; a new instance is created on each successful load that has
     * teachers.
     */
    ExcellentBrotherRecyclerAdapter excellentBrotherRecyclerAdapter;
    /**
     * Adapter actually set on recyclerView; it wraps either the teacher adapter or an empty one
     * and carries head as its only header.
     */
    HeaderAndFooterWrapper headerAndFooterWrapper;
    HomeModel homeModel;
    /**
     * Teacher rows from the latest response; the row click handler indexes into it, so it must
     * match the adapter in use.
     */
    List<HomeBean.ValuesBean.TeacherListBean> listBeen;
    /**
     * The share fields stay null until the first successful load fills them, and openShare reads
     * them as they are at click time.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    /**
     * Header layout inflated once in initView; the same view is added to every new wrapper.
     */
    View head;
    EditText mEtSearch;
    ConvenientBanner convenientBanner;//顶部广告栏控件
    ImageView mIvSearch;
    /**
     * Banner entries of the latest response, in the same order as the URLs in datas.
     */
    List<HomeBean.ValuesBean.BannerListBean> bannerListBeen;
    /**
     * Image URLs handed to the banner; the list object is kept and only its contents are replaced.
     */
    List<String> datas;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        // Banner paging runs only while the page is resumed: it starts with a 3000 ms interval
        // here and is stopped in onPause.
        LogUtil.d("onResume=====");
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        LogUtil.d("onPause=====");
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    protected void initData() {
        // Starts the first load; the result arrives through onGetHomeInfoSuccess or one of the two
        // error callbacks below.
        homeModel = new HomeModelImpl();
        homeModel.getHomeInfo(getContext(), this);
        datas = new ArrayList<>();
    }

    @Override
    protected void initView() {
        //xml转view
        head = View.inflate(getContext(), R.layout.fragment_main_head, null);
        // The header is inflated without a parent, so its child views are found on head rather
        // than through ButterKnife bindings.
        mEtSearch = head.findViewById(R.id.et_search);
        convenientBanner = head.findViewById(R.id.convenientBanner);
        mIvSearch = head.findViewById(R.id.iv_search);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only pull-down refresh is enabled, which is why loadMore below is left empty.
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void initListener() {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEdit();
            }
        });
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refreshing issues the same request as initData; each result callback calls
                // finishRefresh to stop the spinner.
                homeModel.getHomeInfo(getContext(), MainFragment.this);
            }

            @Override
            public void loadMore() {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initRecyclerViewData() {
        // Builds a fresh teacher adapter and wrapper on each call, so a refresh replaces the whole
        // list instead of updating items.
        excellentBrotherRecyclerAdapter = new ExcellentBrotherRecyclerAdapter(getContext(), R.layout.item_brother_record, listBeen);
        excellentBrotherRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Index position - 1 is read, so position counts the one header in front of the
                // teachers: tapping the first teacher row gives position 1 and index 0. The
                // teacher id and chat token travel to the detail screen in the bundle.
                bundle.putString("teacher_id", listBeen.get(position - 1).getId());
                bundle.putString("teacher_token", listBeen.get(position - 1).getEasemob_teacher_token());
                openActivity(BrotherDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(excellentBrotherRecyclerAdapter);
        headerAndFooterWrapper.addHeaderView(head);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    /**
     * 初始化头部数据
     */
    private void initRecyclerViewHead() {
        // The inner adapter reports zero items, so the wrapper shows only the header, and the
        // search box and banner stay visible when the teacher list is empty.
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        headerAndFooterWrapper.addHeaderView(head);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    private void initBannerData() {
        // Clearing first keeps datas in step with bannerListBeen across refreshes; for two
        // banners, datas becomes their two image URLs at indexes 0 and 1.
        datas.clear();
        for (HomeBean.ValuesBean.BannerListBean bannerListBean : bannerListBeen) {
            datas.add(bannerListBean.getImage_url());
        }
    }


    /**
     * 初始化banner
     */
    private void initBanner() {
        initBannerData();
        // setPages runs on every successful load, rebinding the banner to the refilled datas; the
        // indicator drawables are given as unselected, then selected.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, datas)
                .setPageIndicator(new int[]{R.drawable.banner_unselected, R.drawable.banner_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // position is the banner page index, which is also the index into bannerListBeen because
                // datas was filled in the same order.
                bundle.putString("banner_url", bannerListBeen.get(position).getTarget_url());
                bundle.putString("banner_title", bannerListBeen.get(position).getTitle());
                openActivity(BannerWebActivity.class, bundle);
            }
        });
    }

    /**
     * 广告栏加载图片holder
     */
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * Each holder keeps the ImageView it created in createView, and UpdateUI loads the page's
         * URL string into that same view.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loads with the fragment's context rather than the context argument.
            GlideUtil.loadImage(getContext(), data, imageView);
        }
    }

    /**
     * 搜索按钮点击事件处理
     */
    private void checkEdit() {
        // Empty text shows a toast and opens nothing; otherwise the raw text, spaces included, is
        // sent as search_key, and the box is cleared after the search screen is opened.
        if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
            showShortToast("搜索内容不能为空");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("search_key", mEtSearch.getText().toString());
            openActivity(SearchResultActivity.class, bundle);
            mEtSearch.setText("");
        }
    }

    private void openShare() {
        // Builds a web link share from shareUrl, shareTitle and shareDesc with the push drawable
        // as thumbnail and offers it on three platforms; the listener only toasts the outcome.
        UMWeb web = new UMWeb(shareUrl);
        UMImage thumb = new UMImage(getContext(), R.drawable.push);
        web.setTitle(shareTitle);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareDesc);//描述
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showShortToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showShortToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showShortToast("取消分享");
                    }
                })//回调监听器
                .open();
    }

    @OnClick({R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                openShare();
                break;
            default:
                break;
        }
    }

    /**
     * 版本号提示弹出框
     */
    private void openVersionDialog(String version) {
        // The message shows the server version and the fixed current version 1.1 on two lines,
        // with a single confirm button.
        new AlertView("版本需要更新", "最新版本:" + version + "\n当前版本:" + "1.1", null, new String[]{"确定"}, null, getContext(), AlertView.Style.Alert, null)
                .show();
    }

    @Override
    public void onGetHomeInfoSuccess(HomeBean homeBean) {
        if (homeBean != null) {
            // Any version value not exactly equal to "1.1" opens the dialog, for example "1.2" or
            // a missing value.
            if (!"1.1".equals(homeBean.getValues().getVersion())) {
                openVersionDialog(homeBean.getValues().getVersion());
            }
            // Share info is saved to preferences and then read back into the fields, so the fields
            // hold what was stored.
            PreferenceUtils.setPrefString("share_title", homeBean.getValues().getShare_info().getTitle());
            PreferenceUtils.setPrefString("share_url", homeBean.getValues().getShare_info().getUrl());
            PreferenceUtils.setPrefString("share_desc", homeBean.getValues().getShare_info().getDesc());
            shareUrl = PreferenceUtils.getPrefString("share_url");
            shareTitle = PreferenceUtils.getPrefString("share_title");
            shareDesc = PreferenceUtils.getPrefString("share_desc");
            bannerListBeen = homeBean.getValues().getBanner_list();
            listBeen = homeBean.getValues().getTeacher_list();
            // The empty case swaps in a header-only adapter so the search box and banner still
            // appear.
            if (listBeen.size() == 0) {
                initRecyclerViewHead();
            } else {
                initRecyclerViewData();
            }
        }
        initBanner();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetHomeInfoError(int code) {
        // Both error callbacks end the refresh, hide any progress dialog and show a toast; the
        // list and banner keep their previous content.
        refreshLayout.finishRefresh();
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        refreshLayout.finishRefresh();
        cancelProgress();
        showShortToast(msg);
    }
}
