package competent.groove.feetport.ui.dashboard.adapter;

/**
 * One row of the territory tree in the activities list's bottom sheet: a label such as "Level 1"
 * or "Territory" and the value shown beside it.
 */
public final class TreeNodeData {
    private final String label;
    private final String value;

    public TreeNodeData(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }
}
