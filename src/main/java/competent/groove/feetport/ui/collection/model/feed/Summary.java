/*
 * Holds a name, a label and a boxed count, all null until set. It carries no Gson annotations and
 * is written only through its setters.
 */
package competent.groove.feetport.ui.collection.model.feed;

public final class Summary {
    private String name;
    private String label;

    private Integer count;

    public Summary() {
    }

    public final String getName() {
        return this.name;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setCount(Integer num) {
        this.count = num;
    }
}
