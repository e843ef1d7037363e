package competent.groove.feetport.ui.routeplan.today.touch;

/**
 * A list whose rows can be dragged to a new position.
 */
public interface ItemTouchAdapter {

    /** A row was dragged from one position to another; true when the move was applied. */
    boolean onItemMove(int fromPosition, int toPosition);
}
