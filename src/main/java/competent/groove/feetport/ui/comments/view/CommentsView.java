/*
 * Callbacks the presenter uses to deliver fetched comments, save results and uploaded image URLs,
 * on top of the base MvpView calls.
 */
package competent.groove.feetport.ui.comments.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.comments.model.CommentsData;

public interface CommentsView extends MvpView {
    void showComments(CommentsData data);

    void onCommentsSaved(CommentsData data);

    /**
     * Receives the URL reported by whichever storage backend finished the upload.
     */
    void onImageUploaded(String url);
}
