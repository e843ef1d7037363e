/*
 * Notifies which template configuration the user picked.
 */
package competent.groove.feetport.ui.dynamicform.templatedialog;

import competent.groove.feetport.ui.dynamicform.activity.model.TemplateConfigModel;

/**
 * Template selection listener.
 */
public interface TemplateSelectListener {
    void onTemplateSelected(TemplateConfigModel templateConfigModel);
}
