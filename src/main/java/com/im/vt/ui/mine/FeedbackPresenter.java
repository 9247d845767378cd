/*
 * Sends the finished form to the server, choosing the request by the activity's uiType. Feedback
 * goes to UserModel.feedbackReq and blog reports to BlogModel.reportBlog. Chat and space reports
 * both use UserModel.tipOffReq, with the ids they don't use left empty. The text, ids and mode are
 * read from the view, while the uploaded URLs and the reason come from the caller. Each callback
 * closes the progress dialog the activity opened in send, then either shows a failure toast and
 * leaves the form open for another try, or shows a success toast and finishes the activity.
 */
package com.im.vt.ui.mine;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.BlogModel;
import com.im.vt.model.UserModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.discoverynew.DiscoveryEventKey;
import com.vt.common.proto.Circle;
import com.vt.common.proto.User;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackActivity> {

    /**
     * Called from taskFinish only once uploads succeeded or when there were none, so urls is
     * complete; reason is null in feedback mode. getView() is used unchecked here, so the view
     * must still be attached.
     */
    public void done(List<String> urls, String reason) {

        if (getView().uiType == FeedbackActivity.UI_TYPE_FEEDBACK) {
            // 提交意见反馈
            AbsModel.getInstance(UserModel.class).feedbackReq(getView().ed_tv.getText().toString(),
                    urls, new BaseCallback<User.FeedbackRsp>() {

                        @Override
                        public void onFaild(String errorMsg) {
                            super.onFaild(errorMsg);
                            // The response may arrive after the view has gone, so every callback
                            // checks before touching it.
                            if (getView() != null) {
                                if (getView().getExpansion() != null)
                                    getView().getExpansion().dismissProgressDialog();
                                Utils.toast(getView().getString(R.string.feedback_err));
                            }

                        }

                        @Override
                        public void onSucc(User.FeedbackRsp rsp) {
                            // The app context lets this success toast show even when the view is
                            // already gone.
                            Utils.toast(App.getContext().getString(R.string.feedback_ok));
                            if (getView() != null) {
                                if (getView().getExpansion() != null)
                                    getView().getExpansion().dismissProgressDialog();
                                getView().finish();
                            }
                        }
                    });
        } else if (getView().uiType == FeedbackActivity.UI_TYPE_REPORT_BLOG) {
            //微圈举报
            long commentId = getView().getIntent().getLongExtra("commentId", 0);
            long blogId = getView().getIntent().getLongExtra("blogId", 0);
            AbsModel.getInstance(BlogModel.class).reportBlog(blogId,commentId,getView().ed_tv.getText().toString(),urls,reason,
                    new BaseCallback<Circle.ReportRsp>() {
                        @Override
                        public void onFaild(String msg) {
                            super.onFaild(msg);
                            if (null != getView()) {
                                if (getView().getExpansion() != null)
                                    getView().getExpansion().dismissProgressDialog();
                                Utils.toast(getView().getString(R.string.report_fail));
                            }
                        }

                        @Override
                        public void onSucc(Circle.ReportRsp rsp) {
                            if (null != getView()) {
                                // A non-zero commentId logs a comment report with that id,
                                // otherwise a blog report with blogId; for example, blogId 42 with
                                // commentId 0 logs Report_Blog with 42.
                                StatisticsUtil.umPostDiscoverEvent(getView(), commentId!=0? DiscoveryEventKey.Report_Comment:DiscoveryEventKey.Report_Blog,commentId!=0?commentId:blogId);

                                if (getView().getExpansion() != null) {
                                    getView().getExpansion().dismissProgressDialog();
                                }
                                getView().finish();
                            }
                            Utils.toast(App.getContext().getString(R.string.report_success));
                        }
                    });
        } else if (getView().uiType == FeedbackActivity.UI_TYPE_REPORT_CHAT) {
            //私聊举报
            String conversationId = getView().getIntent().getStringExtra("conversationId");
            String identifier = getView().getIntent().getStringExtra("identifier");
            // Chat report: conversation and identifier are filled, and the third argument, which
            // carries the space id in the space branch, is empty.
            AbsModel.getInstance(UserModel.class).tipOffReq(conversationId, identifier, "", reason, getView().ed_tv.getText().toString(), urls,
                    new BaseCallback<User.TipOffRsp>() {
                        @Override
                        public void onFaild(String msg) {
                            super.onFaild(msg);
                            if (null != getView()) {
                                if (getView().getExpansion() != null)
                                    getView().getExpansion().dismissProgressDialog();
                                Utils.toast(getView().getString(R.string.report_fail));
                            }
                        }

                        @Override
                        public void onSucc(User.TipOffRsp rsp) {
                            if (null != getView()) {
                                if (getView().getExpansion() != null)
                                    getView().getExpansion().dismissProgressDialog();
                                Utils.toast(getView().getString(R.string.report_success));
                                getView().finish();

                            }
                        }
                    });
        } else if (getView().uiType == FeedbackActivity.UI_TYPE_REPORT_SPACE) {
            //空间举报
            String spaceId = getView().getIntent().getStringExtra("spaceId");
            // Space report: the same request as chat, with only the third argument set, to
            // spaceId.
            AbsModel.getInstance(UserModel.class).tipOffReq("", "", spaceId, reason, getView().ed_tv.getText().toString(), urls,
                    new BaseCallback<User.TipOffRsp>() {
                        @Override
                        public void onFaild(String msg) {
                            super.onFaild(msg);
                            if (null != getView()) {
                                if (getView().getExpansion() != null)
                                    getView().getExpansion().dismissProgressDialog();
                                Utils.toast(getView().getString(R.string.report_fail));
                            }
                        }

                        @Override
                        public void onSucc(User.TipOffRsp rsp) {
                            if (null != getView()) {
                                if (getView().getExpansion() != null)
                                    getView().getExpansion().dismissProgressDialog();
                                Utils.toast(getView().getString(R.string.report_success));
                                getView().finish();

                            }
                        }
                    });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCreateView(@NonNull FeedbackActivity view) {
        super.onCreateView(view);
    }

}
