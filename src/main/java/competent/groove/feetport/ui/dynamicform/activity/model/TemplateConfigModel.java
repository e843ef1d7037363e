package competent.groove.feetport.ui.dynamicform.activity.model;

/**
 * A saved template of a form, offered in the template suggestions grouped by its type.
 */
public class TemplateConfigModel {

    private String template_type;
    private String template_name;

    public String getTemplateType() {
        return template_type;
    }

    public String getTemplateName() {
        return template_name;
    }
}
