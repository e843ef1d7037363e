/*
 * Pairs one parsed comment with two flags, whether the current user sent it and whether it is an
 * image; all three are set once in the constructor and only read afterwards.
 */
package competent.groove.feetport.ui.comments.model;

public final class ChatMessage {
    private CommentsData.Datum content;
    private boolean isMine;
    private boolean isImage;

    public ChatMessage(CommentsData.Datum content, boolean isMine, boolean isImage) {
        this.content = content;
        this.isMine = isMine;
        this.isImage = isImage;
    }

    public final CommentsData.Datum getContent() {
        return content;
    }

    public final boolean isImage() {
        return isImage;
    }

    public final boolean isMine() {
        return isMine;
    }
}
