/*
 * Callback receiving a chosen page break's text, page number and index.
 */
package competent.groove.feetport.ui.dynamicform.pagebreak.listener;

public interface PageBreakListener {
    void onPageBreakSelected(String pageBreakText, int page, int index);

}
