/*
 * Shows a collection's details as a RecyclerView list of label and value rows. Each row gets a
 * type icon, an action icon chosen by the value's type, and a tap handler. The list comes from the
 * constructor or from updateData, and updateData is the only place themeColour is set, which
 * onBindViewHolder reads for icon colours. A tap goes to handleItemClick, which reads the current
 * list by position and either shows a bottom sheet of phone choices or starts an email, map,
 * calendar or view intent. The ActionListener is told only when the call choice is picked.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.mikepenz.iconics.IconicsDrawable;

import competent.groove.feetport.ui.collection.model.CollectionDetailModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.ValueKeys;
import competent.groove.feetport.utils.intents.CalendarEventCreator;
import competent.groove.feetport.utils.intents.ContactActions;
import competent.groove.feetport.utils.intents.EmailActions;
import competent.groove.feetport.utils.intents.MapsLauncher;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.IntCallback;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollectionDetailAdapter extends RecyclerView.Adapter<CollectionDetailAdapter.ViewHolder>{



    /**
     * Rows shown by the adapter; may be null, which getItemCount turns into an empty list. The
     * adapter holds the caller's list object itself, so the caller's later edits to it show on the
     * next bind.
     */
    private ArrayList<CollectionDetailModel> items;
    private Context context;
    /**
     * Set only by updateData; gives the primary dark colour for both leading icons in every row.
     */
    private ModifyThemeColour themeColour;
    /**
     * Called back only from the phone bottom sheet, when the call choice is picked.
     */
    private ActionListener listener;

    /**
     * The context must be an Activity for phone rows, because handleItemClick casts it to Activity
     * to show the bottom sheet. It also supplies colour resources and the icon drawables.
     */
    public CollectionDetailAdapter(Context context, ArrayList<CollectionDetailModel> items, ActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }



    // Opens the action that matches the tapped row's type (call/SMS/WhatsApp, e-mail, map, calendar or link).
    private static final void handleItemClick(
            CollectionDetailAdapter adapter,
            int position,
            View view
    ) {
        // A null value ignores the tap for every type. An empty value is checked again inside each
        // branch.
        if (adapter.getItems().get(position).getValue() != null) {
            // A phone row needs both the phone type and an input type of "phone", letters in any
            // case. A phone-type row with another input type falls through to the checks below.
            if (StringsKt.equals(adapter.getItems().get(position).getType(), ValueKeys.INSTANCE.getPhoneType(), true) &&
                    StringsKt.equals(adapter.getItems().get(position).getInputType(), "phone", true)) {
                if (!StringsKt.equals(adapter.getItems().get(position).getValue(), "", true)) {

                    WorkflowBottomSheet bottomSheet = new WorkflowBottomSheet();
                    // The order of puts fixes the indexes the sheet returns: 0 is call, 1 is SMS,
                    // 2 is the third messaging choice.
                    JSONArray actions = new JSONArray();

                    try {
                        JSONObject action = new JSONObject();
                        action.put("label", "" + AppConstants.INSTANCE.getCallNumberLabel());
                        action.put("icon_value", "call");
                        actions.put(action);

                        JSONObject action2 = new JSONObject();
                        action2.put("label", "" + AppConstants.INSTANCE.getSendSmsLabel());
                        action2.put("icon_value", "msg");
                        actions.put(action2);

                        JSONObject action3 = new JSONObject();
                        action3.put("label", "" + AppConstants.INSTANCE.getWhatsAppLabel());
                        action3.put("icon_value", "whatsapp");
                        actions.put(action3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The context must be an Activity here, or this cast throws before the sheet
                    // is shown.
                    bottomSheet.showCustomActions(actions, (Activity) adapter.getContext(), new IntCallback() {
                        @Override
                        public void onIntResult(int value) {
                            // The sheet is dismissed before the chosen intent starts, so it does
                            // not stay over the launched screen.
                            bottomSheet.dismiss();
                            try {
                                // The returned index picks the action back out of the array. The
                                // branch is then chosen by comparing labels in any case, not by
                                // the index itself, so if two labels were equal the first matching
                                // branch would win.
                                JSONObject chosenParameter = actions.getJSONObject(value);
                                if (StringsKt.equals(chosenParameter.getString("label"), AppConstants.INSTANCE.getCallNumberLabel(), true)) {
                                    // The listener runs before the dial intent, and only for this
                                    // choice; SMS and messaging do not notify it.
                                    adapter.getListener().onActionSelected();
                                    ContactActions.INSTANCE.call(adapter.getContext(), "" + adapter.getItems().get(position).getValue());
                                } else if (StringsKt.equals(chosenParameter.getString("label"), AppConstants.INSTANCE.getSendSmsLabel(), true)) {
                                    ContactActions.INSTANCE.sendSms(adapter.getContext(), "" + adapter.getItems().get(position).getValue());
                                } else if (StringsKt.equals(chosenParameter.getString("label"), AppConstants.INSTANCE.getWhatsAppLabel(), true)) {
                                    ContactActions.INSTANCE.openWhatsApp(adapter.getContext(), "" + adapter.getItems().get(position).getValue());
                                }
                            } catch (JSONException json) {
                                json.printStackTrace();
                            }

                        }
                    });
                }
            } else if (StringsKt.equals(adapter.getItems().get(position).getType(), ValueKeys.INSTANCE.getEmailType(), true)) {
                if (!StringsKt.equals(adapter.getItems().get(position).getValue(), "", true)) {
                    // The raw value is passed as the address; no format check is made here.
                    EmailActions.INSTANCE.sendEmail(adapter.getContext(), "" + adapter.getItems().get(position).getValue());
                }
            } else if (StringsKt.equals(adapter.getItems().get(position).getType(), ValueKeys.INSTANCE.getAddressType(), true)) {
                if (!StringsKt.equals(adapter.getItems().get(position).getValue(), "", true)) {
                    // Address and location rows both open the map with the raw value text.
                    MapsLauncher.INSTANCE.openMap(adapter.getContext(), "" + adapter.getItems().get(position).getValue());
                }
            } else if (StringsKt.equals(adapter.getItems().get(position).getType(), ValueKeys.INSTANCE.getDateType(), true)) {
                if (!StringsKt.equals(adapter.getItems().get(position).getValue(), "", true)) {
                    // The raw stored value is handed over for a yearly event, without the short
                    // formatting used for display in onBindViewHolder.
                    CalendarEventCreator.INSTANCE.addYearlyEvent(adapter.getContext(), "" + adapter.getItems().get(position).getValue());
                }
            } else if (StringsKt.equals(adapter.getItems().get(position).getType(), ValueKeys.INSTANCE.getLocationType(), true)) {
                if (!StringsKt.equals(adapter.getItems().get(position).getValue(), "", true)) {
                    MapsLauncher.INSTANCE.openMap(adapter.getContext(), "" + adapter.getItems().get(position).getValue());
                }
            } else if (StringsKt.equals(adapter.getItems().get(position).getType(), ValueKeys.INSTANCE.getFileType(), true) &&
                    !StringsKt.equals(adapter.getItems().get(position).getValue(), "", true)) {
                // The full stored value, not the shortened file name shown in the row, is parsed
                // as the URI to view.
                Uri uri = Uri.parse("" + adapter.getItems().get(position).getValue());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // If no installed app can handle the VIEW intent, the exception is only logged and
                // the tap shows nothing.
                try {
                    adapter.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

    }



    /**
     * Replaces the list and theme and rebinds every row. Rows bound before this call have no theme
     * colour to use, so the screen should call this before relying on icon colours.
     */
    public final void updateData(ModifyThemeColour themeColour, ArrayList<CollectionDetailModel> items) {
        try {
            this.items = items;
            this.themeColour = themeColour;
            this.notifyDataSetChanged();
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * The icon key is prefixed with "ic_" and looked up as an IconSet.IconName constant; for
     * example "info" becomes ic_info. Enum valueOf throws IllegalArgumentException for a name with
     * no constant, and in onBindViewHolder that goes to the outer catch.
     */
    public final Drawable makeIconDrawable(String icon, int color) {
        IconicsDrawable icon1 = new IconicsDrawable(context);
        icon1.icon(IconSet.IconName.valueOf("ic_" + icon));
        icon1.color(color);
        return icon1;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * handleItemClick reads the list through this at tap time, so it sees whatever list updateData
     * last set.
     */
    public final ArrayList<CollectionDetailModel> getItems() {
        return this.items;
    }

    // Maps a field's icon key to the material icon shown next to it.
    private final MaterialDrawableBuilder.IconValue iconForType(String type) {
        AppConstants constants = AppConstants.INSTANCE;
        return StringsKt.equals(type, constants.getDobKey(), true) ? MaterialDrawableBuilder.IconValue.CAKE_VARIANT : (StringsKt.equals(type, constants.getDojKey(), true) ? MaterialDrawableBuilder.IconValue.CALENDAR_RANGE : (StringsKt.equals(type, constants.getHomeAddressKey(), true) ? MaterialDrawableBuilder.IconValue.HOME : (StringsKt.equals(type, constants.getOfficeAddressKey(), true) ? MaterialDrawableBuilder.IconValue.DOMAIN : (StringsKt.equals(type, constants.getAltEmailKey(), true) ? MaterialDrawableBuilder.IconValue.DOMAIN : (StringsKt.equals(type, constants.getDesignationKey(), true) ? MaterialDrawableBuilder.IconValue.ACCOUNT_BOX : (StringsKt.equals(type, constants.getEmpCodeKey(), true) ? MaterialDrawableBuilder.IconValue.CLIPBOARD_ACCOUNT : (StringsKt.equals(type, constants.getMobileNumberKey(), true) ? MaterialDrawableBuilder.IconValue.CELLPHONE_ANDROID : (StringsKt.equals(type, constants.getLandlineKey(), true) ? MaterialDrawableBuilder.IconValue.PHONE : (StringsKt.equals(type, constants.getAltNumberKey(), true) ? MaterialDrawableBuilder.IconValue.PHONE : (StringsKt.equals(type, constants.getPersonalEmailKey(), true) ? MaterialDrawableBuilder.IconValue.EMAIL : (StringsKt.equals(type, constants.getBusinessEmailKey(), true) ? MaterialDrawableBuilder.IconValue.EMAIL : MaterialDrawableBuilder.IconValue.INFORMATION_OUTLINE)))))))))));
    }


    public final ActionListener getListener() {
        return this.listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing until a list is
        // given.
        int count;
        if (this.items == null) {
            count = 0;
        } else {
            ArrayList<CollectionDetailModel> list = this.items;
            count = list.size();
        }

        return count;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {

        // Any exception stops this row's binding at that point, and the views not reached keep
        // what the recycled holder last showed.
        try {

            timber.log.Timber.d("prepareModelList " + this.items.get(position).getTitle());

            // Colouring sits in its own try so that a failure here does not stop the icon choice
            // below.
            try {
                MaterialIconView typeIcon = (MaterialIconView)holder.itemView.findViewById(R.id.typeIcon);
                ModifyThemeColour colour = this.themeColour;
                typeIcon.setColor(colour.getPrimaryDarkColorInt());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The same icon string is used twice: as a key for the material icon and as a name for
            // the IconSet drawable. A null icon falls back to the information icon and "info".
            if (this.items.get(position).getIcon() != null) {
                timber.log.Timber.d("icon : " + this.items.get(position).getIcon());
                MaterialDrawableBuilder.IconValue iconValue = this.iconForType(this.items.get(position).getIcon());
                MaterialIconView typeIcon = (MaterialIconView)holder.itemView.findViewById(R.id.typeIcon);
                typeIcon.setIcon(iconValue);
                ImageView typeImage = (ImageView)holder.itemView.findViewById(R.id.typeImage);
                String iconName = this.items.get(position).getIcon();
                ModifyThemeColour colour = this.themeColour;
                typeImage.setImageDrawable(this.makeIconDrawable(iconName, colour.getPrimaryDarkColorInt()));
            } else {
                MaterialIconView typeIcon = (MaterialIconView)holder.itemView.findViewById(R.id.typeIcon);
                typeIcon.setIcon(MaterialDrawableBuilder.IconValue.INFORMATION_OUTLINE);
                ImageView typeImage = (ImageView)holder.itemView.findViewById(R.id.typeImage);
                ModifyThemeColour colour = this.themeColour;
                typeImage.setImageDrawable(this.makeIconDrawable("info", colour.getPrimaryDarkColorInt()));
            }

            // The action icon is chosen from the row's type. In most branches it is shown only
            // when the value is non-null and non-empty, and hidden with GONE otherwise.
            if (StringsKt.equals(this.items.get(position).getType(), ValueKeys.INSTANCE.getPhoneType(), true) &&
                    StringsKt.equals(this.items.get(position).getInputType(), "phone", true)) {

                try {
                    if (this.items.get(position).getValue() != null && this.items.get(position).getValue().length() > 0) {
                        // The MaterialIconView is stored in an ImageView variable, which compiles
                        // only because MaterialIconView is an ImageView subtype.
                        ImageView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.VISIBLE);
                    } else {
                        ImageView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.GONE);
                    }

                    MaterialIconView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                    actionIcon.setIcon(MaterialDrawableBuilder.IconValue.PHONE);

                    try {
                        actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        // Phone actions use the completedGreenPrimary colour resource; email and
                        // date use colorPrimaryDark; address and location use scheduledRedPrimary.
                        actionIcon.setColor(context.getResources().getColor(R.color.completedGreenPrimary));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(this.items.get(position).getType(), ValueKeys.INSTANCE.getEmailType(), true)) {
                try {
                    MaterialIconView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                    actionIcon.setIcon(MaterialDrawableBuilder.IconValue.EMAIL);
                    if (this.items.get(position).getValue() != null && this.items.get(position).getValue().length() > 0) {
                        actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.VISIBLE);
                    } else {
                        ImageView hiddenIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        hiddenIcon.setVisibility(View.GONE);
                    }

                    try {
                        MaterialIconView coloredIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        coloredIcon.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(this.items.get(position).getType(), ValueKeys.INSTANCE.getAddressType(), true)) {
                try {
                    MaterialIconView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                    actionIcon.setIcon(MaterialDrawableBuilder.IconValue.MAP_MARKER);
                    if (this.items.get(position).getValue() != null && this.items.get(position).getValue().length() > 0) {
                        actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.VISIBLE);
                    } else {
                        actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.GONE);
                    }

                    try {
                        MaterialIconView coloredIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        coloredIcon.setColor(context.getResources().getColor(R.color.scheduledRedPrimary));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(this.items.get(position).getType(), ValueKeys.INSTANCE.getDateType(), true)) {
                try {
                    MaterialIconView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                    actionIcon.setIcon(MaterialDrawableBuilder.IconValue.CALENDAR_BLANK);
                    if (this.items.get(position).getValue() != null && this.items.get(position).getValue().length() > 0) {
                        actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.VISIBLE);
                    } else {
                        actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.GONE);
                    }

                    try {
                        MaterialIconView coloredIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        coloredIcon.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(this.items.get(position).getType(), ValueKeys.INSTANCE.getLocationType(), true)) {
                try {
                    MaterialIconView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                    // For location the colour is set before the visibility test, but the result is
                    // the same as in the other branches.
                    actionIcon.setIcon(MaterialDrawableBuilder.IconValue.MAP_MARKER);

                    try {
                        MaterialIconView coloredIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        coloredIcon.setColor(context.getResources().getColor(R.color.scheduledRedPrimary));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (this.items.get(position).getValue() != null && this.items.get(position).getValue().length() > 0) {
                        actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.VISIBLE);
                    } else {
                        actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(this.items.get(position).getType(), ValueKeys.INSTANCE.getFileType(), true)) {
                try {
                    String value = this.items.get(position).getValue();
                    // endsWith ignores case here, so "scan.PDF" or "photo.JPG" also match. Any
                    // other file, or an empty value, hides the icon.
                    if (StringsKt.endsWith(value, "pdf", true)) {
                        // The match is on the raw end of the string, so a value like
                        // "docs/bill.pdf" gets FILE_PDF, "scan.jpeg" gets IMAGE, and "notes.png"
                        // is hidden. A value ending in "pdf" with no dot also counts.
                        ImageView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        actionIcon.setVisibility(View.VISIBLE);
                        MaterialIconView pdfIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                        pdfIcon.setIcon(MaterialDrawableBuilder.IconValue.FILE_PDF);
                    } else {
                        value = this.items.get(position).getValue();
                        if (StringsKt.endsWith(value, "jpg", true) || StringsKt.endsWith(this.items.get(position).getValue(), "jpeg", true)) {
                            ImageView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                            actionIcon.setVisibility(View.VISIBLE);
                            MaterialIconView imageIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                            imageIcon.setIcon(MaterialDrawableBuilder.IconValue.IMAGE);
                        } else {
                            ImageView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                            actionIcon.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // INVISIBLE keeps the icon's space in the row, unlike the GONE used in the typed
                // branches, so untyped rows keep the same layout width.
                ImageView actionIcon = (MaterialIconView)holder.itemView.findViewById(R.id.actionIcon);
                actionIcon.setVisibility(View.INVISIBLE);
            }

            LinearLayout itemLayout = (LinearLayout)holder.itemView.findViewById(R.id.itemLayout);
            // The listener is replaced on every bind and keeps the position from this bind.
            // handleItemClick uses that position against whatever list it reads at tap time.
            itemLayout.setOnClickListener(v -> handleItemClick(this, position, v));

            // A null title clears the label, so a recycled holder does not show the previous row's
            // title.
            if (this.items.get(position).getTitle() != null) {
                RobotoRegularTextView labelText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.labelText);
                labelText.setText(this.items.get(position).getTitle());
            } else {
                RobotoRegularTextView labelText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.labelText);
                labelText.setText("");
            }

            RobotoRegularTextView colourText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
            // The layout's own text colours are kept on first bind and restored on every bind,
            // so the file-link colour does not stay on a recycled holder.
            if (colourText.getTag(R.id.valueText) == null) {
                colourText.setTag(R.id.valueText, colourText.getTextColors());
            }
            // The tag stores a ColorStateList under the valueText id, so this cast matches what
            // was stored at first bind.
            colourText.setTextColor((ColorStateList) colourText.getTag(R.id.valueText));

            if (this.items.get(position).getValue() != null) {
                if (StringsKt.equals(this.items.get(position).getType(), ValueKeys.INSTANCE.getFileType(), true)) {
                    try {
                        String value = this.items.get(position).getValue();
                        // An empty file value clears the value text, so a recycled holder does
                        // not keep the previous row's text.
                        if (value.length() > 0) {
                            // lastIndexOf gives -1 when there is no slash, so the substring starts
                            // at 0 and the whole value stays. For example "docs/bills/bill.pdf"
                            // shows "bill.pdf", and "bill.pdf" shows as is.
                            int slashIndex = value.lastIndexOf("/");
                            int end = value.length();
                            value = value.substring(slashIndex + 1, end);
                            String fileName = value;
                            RobotoRegularTextView valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                            valueText.setText("" + fileName);
                            valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                            // The file name gets the colorPrimary colour; the restore step above
                            // puts the layout colour back on the next bind.
                            valueText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        } else {
                            RobotoRegularTextView valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                            valueText.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (StringsKt.equals(this.items.get(position).getType(), ValueKeys.INSTANCE.getDateType(), true)) {
                    try {
                        String value = this.items.get(position).getValue();
                        // Only a value holding an uppercase "T" goes through
                        // DateUtils.formatIsoAsShortDate. Any other value, including a plain date,
                        // is shown unchanged. Any text containing "T" takes this path too.
                        if (StringsKt.contains(value, "T", false)) {
                            RobotoRegularTextView valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                            DateUtils dateUtils = DateUtils.INSTANCE;
                            String rawDate = this.items.get(position).getValue();
                            valueText.setText("" + dateUtils.formatIsoAsShortDate(rawDate));
                        } else {
                            RobotoRegularTextView valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                            valueText.setText(this.items.get(position).getValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    RobotoRegularTextView valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                    valueText.setText(this.items.get(position).getValue());
                }

                RobotoRegularTextView valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                // Style 0 is Typeface.NORMAL. Setting it on every non-null bind undoes the italic
                // that a null-value row may have left on this holder.
                valueText.setTypeface(null, 0);
            } else {
                RobotoRegularTextView valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                // A null value shows this placeholder in style 2, Typeface.ITALIC, for every type,
                // and the file and date branches above are skipped.
                valueText.setText("No data available");
                valueText = (RobotoRegularTextView)holder.itemView.findViewById(R.id.valueText);
                valueText.setTypeface(null, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it twice. All rows use this one layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_detail_text_view, parent, false);
        return new ViewHolder(v);
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up each view with
     * findViewById on every bind.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Implemented by the screen that owns the adapter. It is fired only when the call choice is
     * picked, just before the dial intent starts.
     */
    public interface ActionListener {
        public void onActionSelected();
    }
}
