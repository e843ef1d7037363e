/*
 * Defines the single callback through which a screen receives the list of linking collection
 * settings to display.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.data.db.model.LinkingCollectionSettings;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

/**
 * Implementers also take on the base MvpView contract.
 */
public interface LinkingSettingsView extends MvpView
{
    /**
     * Delivers the linking settings rows.
     */
    public void showLinkingSettings(ArrayList<LinkingCollectionSettings> linkingSettingsList);
}
