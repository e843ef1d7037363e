/*
 * Upgrades an on-device Realm database from the schema version it was written with to the newest
 * layout, using Realm's dynamic schema API instead of model classes. Realm invokes migrate when it
 * opens a file whose stored schema version is older than the configured one. The method walks one
 * long counter through a chain of if blocks; each block adds or removes classes, fields, indexes,
 * primary keys and list or object links for one version, and most blocks end by bumping the
 * counter so the next block matches. All blocks share the RealmSchema fetched at the start and
 * often extend classes that earlier blocks created, so they must run in ascending order. Three
 * blocks turn four existing fields into Date fields through transform callbacks, and one fills
 * fresh UUIDs into a field before making it a primary key.
 */
package competent.groove.feetport.data.db;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

/**
 * Has no fields and keeps no state between calls. The result of migrate depends only on its
 * arguments and on the schema already stored in the file being opened.
 */
public final class RealmSchemaMigration implements RealmMigration {
    /**
     * Realm passes the version stored in the file as oldVersion. The method copies it into a local
     * counter, with the version-1 block folded into the counter's first assignment. Every later
     * block tests that counter, so a file at version k passes through each block from k upward in
     * a single call. For example, oldVersion 29 runs the blocks for 29, 30 and 31 and skips all
     * earlier ones, while oldVersion 0, or any value above 31, matches no block and leaves the
     * schema as it is.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Any exception from a step jumps to the catch at the end. That includes the
        // NullPointerException that Objects.requireNonNull throws when a class is absent. The rest
        // of that step and every later step are skipped, and the exception is passed on from migrate.
        try {
            // Every block reads and edits this one RealmSchema object, so a class created or
            // changed by an earlier block is visible to later blocks in the same call. Lookups use
            // the exact stored class name. RealmSchema.get returns null for a name the file does
            // not hold, and that is why most lookups are passed through Objects.requireNonNull
            // before the result is used.
            RealmSchema schema = realm.getSchema();
            // Each step upgrades the schema from the matching version to the next one.
            long version;
            // The version-1 block has no bump of its own. It sets the counter to 2 directly, so a
            // file at version 1 leaves this block ready for the version-2 block below, in the same
            // way every other block hands over to the next.
            if (oldVersion == 1L) {
                // These three acknowledgement fields are nullable String columns. Each
                // FormsStructureData object already in the file gets null in all three, because
                // addField fills a new nullable column with null. Step 28 later adds the same
                // three names to CollectionMetaDataFields.
                RealmObjectSchema formsStructureDataSchema = schema.get("FormsStructureData");
                // The value that requireNonNull returns is ignored here. The call serves only as a
                // presence check before addField is used on the schema object.
                Objects.requireNonNull(formsStructureDataSchema);
                formsStructureDataSchema.addField("is_acknowledgement_page", String.class);
                formsStructureDataSchema.addField("acknowledgement_text", String.class);
                formsStructureDataSchema.addField("acknowledgement_page_url", String.class);
                RealmObjectSchema taskMetaDataSchema = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema);
                // assign_date becomes a Date column in three moves. First a temporary Date field,
                // assign_date1, is added. Then transform runs AssignDateMigration once on every
                // existing TaskMetaData object, while the old assign_date column still exists on
                // each of them. The temporary name must not clash with an existing field, because
                // addField rejects a name the class already has.
                taskMetaDataSchema.addField("assign_date1", Date.class).transform(new AssignDateMigration());
                // The old field can only be removed after the transform, because removing it
                // discards its values for every object. It also has to go before the rename on the
                // next line, since a class cannot hold two fields with the same name.
                taskMetaDataSchema.removeField("assign_date");
                // After the rename the Date column carries the old name, so anything that looks up
                // assign_date on TaskMetaData now finds a Date field instead of the earlier type.
                taskMetaDataSchema.renameField("assign_date1", "assign_date");
                // This is the same as setting version to 2, since this branch runs only when
                // oldVersion is 1.
                version = oldVersion + 1;
            } else {
                // For any other starting version the counter begins at oldVersion itself. With
                // oldVersion 5, for example, the blocks for 2, 3 and 4 below are skipped, and the
                // version-5 block is the first to match.
                version = oldVersion;
            }
            // The version-2 block extends FormsMetaData, LoginUser, TaskMetaData and
            // TaskStateUpdate, and it creates five classes. Later blocks extend three of those new
            // classes by name: SyncQueueManager in step 3, WorkFlow in steps 10 and 30, and
            // ManualTaskMetaData in steps 22 and 31. Those later blocks therefore depend on this
            // one having run, either in this call or in an earlier upgrade.
            if (version == 2L) {
                RealmObjectSchema formsMetaDataSchema = schema.get("FormsMetaData");
                Objects.requireNonNull(formsMetaDataSchema);
                // workflow is a primitive int column with a search index, so queries on
                // FormsMetaData that filter by workflow can use the index. Existing FormsMetaData
                // rows read 0 in this column after the upgrade.
                formsMetaDataSchema.addField("workflow", Integer.TYPE, FieldAttribute.INDEXED);
                // Marks workflow as required, so each FormsMetaData row holds an int and never
                // null.
                formsMetaDataSchema.setNullable("workflow", false);
                RealmObjectSchema loginUserSchema = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema);
                loginUserSchema.addField("is_tap_target", String.class);
                // RealmSchema.create returns the new class schema, and each addField or
                // setNullable call returns that same schema again. This is what allows the whole
                // class to be declared as one chain. error_flag, timestamp and counts are made
                // required right after each is added, so all three always hold primitive values.
                schema.create("SyncQueueManager")
                        .addField("action_unq_id", String.class)
                        .addField("action_name", String.class)
                        .addField("error_flag", Integer.TYPE)
                        .setNullable("error_flag", false)
                        .addField("timestamp", Long.TYPE)
                        .setNullable("timestamp", false)
                        .addField("counts", Integer.TYPE)
                        .setNullable("counts", false);
                // ManualTaskMetaData starts with eight String columns and no primary key. Step 22
                // adds latitude and longitude to it, and step 31 adds col_unq_id. Both of those
                // blocks fetch the class by this exact name, so the name cannot change without
                // breaking them.
                schema.create("ManualTaskMetaData")
                        .addField("form_canonical_name", String.class)
                        .addField("form_code", String.class)
                        .addField("field_id", String.class)
                        .addField("territory", String.class)
                        .addField("state", String.class)
                        .addField("f_initiate_date", String.class)
                        .addField("unq_id", String.class)
                        .addField("action_unq_id", String.class);
                // TapTargets is created here, and no other class in this method links to it. The
                // is_tap_target field added to LoginUser just above is a plain String, not a link
                // to this class.
                schema.create("TapTargets")
                        .addField("auto_id", String.class)
                        .addField("module", String.class)
                        .addField("action", String.class)
                        .addField("subject", String.class)
                        .addField("text", String.class);
                // TaskMetaData is looked up again instead of reusing the step-1 variable, because
                // that variable exists only inside the step-1 block. Each block fetches what it
                // needs for itself, so it works whether or not the earlier blocks ran in this
                // call.
                RealmObjectSchema taskMetaDataSchema2 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema2);
                taskMetaDataSchema2.addField("action", String.class);
                taskMetaDataSchema2.addField("lat_long", String.class);
                // distance is a primitive double and is made required on the next line, so every
                // existing task reads 0.0 for it rather than null.
                taskMetaDataSchema2.addField("distance", Double.TYPE);
                taskMetaDataSchema2.setNullable("distance", false);
                // action_unq_id on TaskStateUpdate has the same name as fields on SyncQueueManager
                // and ManualTaskMetaData created above. They are separate columns in separate
                // classes, and nothing links them.
                RealmObjectSchema taskStateUpdateSchema = schema.get("TaskStateUpdate");
                Objects.requireNonNull(taskStateUpdateSchema);
                taskStateUpdateSchema.addField("action_unq_id", String.class);
                // TaskMovementDetails is kept in a variable because WorkFlow, below, needs this
                // schema object as the element type of its task_movement_to list. A linked class
                // has to exist before a field that points to it can be added, which fixes the
                // order of these two create calls.
                RealmObjectSchema taskMovementDetailsSchema = schema.create("TaskMovementDetails")
                        .addField("action", String.class)
                        .addField("state", String.class)
                        .addField("label", String.class)
                        .addField("avail", String.class);
                // WorkFlow holds an ordered list of TaskMovementDetails objects. Step 10 adds a
                // second list to it, action, and step 30 adds meta and can_move_to; both blocks
                // look the class up by the name WorkFlow.
                schema.create("WorkFlow")
                        .addField("auto_id", String.class)
                        .addField("w_id", String.class)
                        .addField("user_type", String.class)
                        .addField("label", String.class)
                        .addRealmListField("task_movement_to", taskMovementDetailsSchema);
                // Moves the counter to 3 so the next block runs in the same call. Without this
                // bump, a file that starts at version 2 would stop here with only the version-2
                // changes applied.
                version++;
            }
            // The version-3 block adds task_unq_id to SyncQueueManager, a class that exists only
            // once the version-2 block has run, in this call or in an earlier upgrade.
            if (version == 3L) {
                RealmObjectSchema syncQueueManagerSchema2 = schema.get("SyncQueueManager");
                Objects.requireNonNull(syncQueueManagerSchema2);
                // task_unq_id is a nullable String, so existing queue entries hold null in it
                // until they are written again.
                syncQueueManagerSchema2.addField("task_unq_id", String.class);
                version++;
            }
            // The version-4 block adds two String fields to NotificationData and two to
            // OrderValuesMetaData. No block in this method creates either class, so both must
            // already be in the file when this block runs.
            if (version == 4L) {
                RealmObjectSchema notificationDataSchema = schema.get("NotificationData");
                Objects.requireNonNull(notificationDataSchema);
                notificationDataSchema.addField("acknowledgment_type", String.class);
                notificationDataSchema.addField("acknowledgment_value", String.class);
                // OrderValuesMetaData is extended again in steps 5 and 13, and each of those
                // blocks fetches it by name into its own variable.
                RealmObjectSchema orderValuesMetaDataSchema = schema.get("OrderValuesMetaData");
                Objects.requireNonNull(orderValuesMetaDataSchema);
                orderValuesMetaDataSchema.addField("collection_name", String.class);
                orderValuesMetaDataSchema.addField("price_unit", String.class);
                version++;
            }
            // The version-5 block fetches six existing classes and creates none:
            // FormsStructureData, FormStateSettings, FormGeneralSettings, FormsMetaData,
            // OrderValuesMetaData and TaskMetaData. It also fetches RealmString for use as a list
            // element type.
            if (version == 5L) {
                RealmObjectSchema formsStructureDataSchema2 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema2);
                // payment_field, the six aadhaar_ fields and remaining_states_as are all nullable
                // Strings. Step 28 adds the same eight names to CollectionMetaDataFields, with the
                // same types.
                formsStructureDataSchema2.addField("payment_field", String.class);
                formsStructureDataSchema2.addField("aadhaar_unq_id", String.class);
                formsStructureDataSchema2.addField("aadhaar_type", String.class);
                formsStructureDataSchema2.addField("aadhaar_by", String.class);
                formsStructureDataSchema2.addField("is_bind_aadhaar", String.class);
                formsStructureDataSchema2.addField("aadhaar_response_field", String.class);
                formsStructureDataSchema2.addField("aadhaar_interface_code", String.class);
                formsStructureDataSchema2.addField("remaining_states_as", String.class);
                RealmObjectSchema formStateSettingsSchema = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema);
                // FormStateSettings gains seventeen String settings here, named with the prefixes
                // payment_, closure_message_ and move_state_on_. All of them start as null on
                // existing rows.
                formStateSettingsSchema.addField("is_payment", String.class);
                formStateSettingsSchema.addField("payment_btn_label", String.class);
                formStateSettingsSchema.addField("payment_by", String.class);
                formStateSettingsSchema.addField("payment_amount_field", String.class);
                formStateSettingsSchema.addField("payment_mobile_field", String.class);
                formStateSettingsSchema.addField("payment_email_field", String.class);
                formStateSettingsSchema.addField("payment_max_retry", String.class);
                formStateSettingsSchema.addField("is_closure_message", String.class);
                formStateSettingsSchema.addField("closure_message_type", String.class);
                formStateSettingsSchema.addField("closure_message_subject", String.class);
                formStateSettingsSchema.addField("closure_message_text", String.class);
                formStateSettingsSchema.addField("closure_message_url", String.class);
                formStateSettingsSchema.addField("is_override_task_movement", String.class);
                formStateSettingsSchema.addField("move_state_on_field", String.class);
                formStateSettingsSchema.addField("move_state_on_return", String.class);
                formStateSettingsSchema.addField("move_state_on_hold", String.class);
                formStateSettingsSchema.addField("move_state_on_finish", String.class);
                // RealmString is the element type of both lists added below: move_state_if_value
                // on FormStateSettings and order_states on FormGeneralSettings. One schema object
                // can be the target of any number of list fields, and each list still keeps its
                // own entries.
                RealmObjectSchema realmStringSchema = schema.get("RealmString");
                formStateSettingsSchema.addRealmListField("move_state_if_value", realmStringSchema);
                RealmObjectSchema formGeneralSettingsSchema = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema);
                // order_states is a list of RealmString objects, not of primitive Strings, so each
                // entry is stored as an object of the RealmString class.
                formGeneralSettingsSchema.addRealmListField("order_states", realmStringSchema);
                // is_order_package_key goes onto FormsStructureData through the variable fetched
                // at the start of this block. That makes nine String fields added to the class in
                // this block.
                formsStructureDataSchema2.addField("is_order_package_key", String.class);
                RealmObjectSchema formsMetaDataSchema2 = schema.get("FormsMetaData");
                Objects.requireNonNull(formsMetaDataSchema2);
                // order_package_key on FormsMetaData is separate from is_order_package_key on
                // FormsStructureData, added just above. They live in different classes.
                formsMetaDataSchema2.addField("order_package_key", String.class);
                RealmObjectSchema orderValuesMetaDataSchema2 = schema.get("OrderValuesMetaData");
                Objects.requireNonNull(orderValuesMetaDataSchema2);
                orderValuesMetaDataSchema2.addField("order_package_name", String.class);
                // setNullable is chained on the value addField returns, which is the same
                // OrderValuesMetaData schema. product_package becomes a required int, and existing
                // rows read 0 for it.
                orderValuesMetaDataSchema2.addField("product_package", Integer.TYPE).setNullable("product_package", false);
                RealmObjectSchema taskMetaDataSchema4 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema4);
                // next_state is a required int, so each existing TaskMetaData object reads 0 after
                // this block.
                taskMetaDataSchema4.addField("next_state", Integer.TYPE).setNullable("next_state", false);
                version++;
            }
            // The version-6 block repeats the step-1 pattern twice on TaskMetaData, turning
            // mark_complete_time and then finish_time into Date columns. Each set of transform,
            // remove and rename finishes before the next one starts, so the two temporary names
            // never exist at the same time.
            if (version == 6L) {
                RealmObjectSchema taskMetaDataSchema6 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema6);
                // MarkCompleteTimeMigration runs once on each existing TaskMetaData object while
                // both mark_complete_time and mark_complete_time1 are present. After the next two
                // lines, only the Date column remains, under the original name.
                taskMetaDataSchema6.addField("mark_complete_time1", Date.class).transform(new MarkCompleteTimeMigration());
                taskMetaDataSchema6.removeField("mark_complete_time");
                taskMetaDataSchema6.renameField("mark_complete_time1", "mark_complete_time");
                // The same three moves for finish_time, using FinishTimeMigration and the
                // temporary name finish_time1.
                taskMetaDataSchema6.addField("finish_time1", Date.class).transform(new FinishTimeMigration());
                taskMetaDataSchema6.removeField("finish_time");
                taskMetaDataSchema6.renameField("finish_time1", "finish_time");
                version++;
            }
            // The version-7 block adds seven String settings to Company and a required long to
            // TaskData. It also creates the graph, target and payment classes. Step 17 extends
            // three of the classes created here, GraphAnalyticsList, GraphsAnalyticsView and
            // GraphsData, by name.
            if (version == 7L) {
                RealmObjectSchema companySchema = schema.get("Company");
                Objects.requireNonNull(companySchema);
                companySchema.addField("mswipe_username", String.class);
                companySchema.addField("mswipe_pwd", String.class);
                companySchema.addField("razorpay_key", String.class);
                companySchema.addField("aadhaar_slk", String.class);
                companySchema.addField("aadhaar_auth_link", String.class);
                companySchema.addField("aadhaar_ekyc_link", String.class);
                companySchema.addField("aadhaar_ekyc_data_link", String.class);
                RealmObjectSchema taskDataSchema = schema.get("TaskData");
                Objects.requireNonNull(taskDataSchema);
                // file_size is a primitive long and is made required on the next line, so existing
                // TaskData rows read 0 for it.
                taskDataSchema.addField("file_size", Long.TYPE);
                taskDataSchema.setNullable("file_size", false);
                // GraphAnalyticsList is built as one chain and kept in a variable for the
                // graph_list field of GraphsAnalytics below. refresh_interval and refresh_time are
                // marked required after the chain ends, which has the same effect as chaining
                // setNullable.
                RealmObjectSchema graphsAnalyticsListSchema = schema.create("GraphAnalyticsList")
                        .addField("type", String.class)
                        .addField("subject", String.class)
                        .addField("name", String.class)
                        .addField("desc", String.class)
                        .addField("display", String.class)
                        .addField("refresh_interval", Long.TYPE)
                        .addField("refresh_time", Long.TYPE);
                graphsAnalyticsListSchema.setNullable("refresh_interval", false);
                graphsAnalyticsListSchema.setNullable("refresh_time", false);
                // GraphsAnalytics keeps an ordered list of GraphAnalyticsList objects.
                // drop_down_selection_position is made required on the line after the chain
                // completes, so new and existing rows hold an int there.
                RealmObjectSchema graphsAnalyticsSchema = schema.create("GraphsAnalytics")
                        .addField("tab_label", String.class)
                        .addField("is_fav", String.class)
                        .addField("max_interval", String.class)
                        .addField("drop_down_selection_position", Integer.TYPE)
                        .addRealmListField("graph_list", graphsAnalyticsListSchema);
                graphsAnalyticsSchema.setNullable("drop_down_selection_position", false);
                // GraphsData pairs a String label with a required float values column. It becomes
                // the element type of GraphsAnalyticsView.data, and step 17 adds a String data
                // field to it.
                RealmObjectSchema graphsDataSchema = schema.create("GraphsData")
                        .addField("label", String.class)
                        .addField("values", Float.TYPE);
                graphsDataSchema.setNullable("values", false);
                // name is the primary key of GraphsAnalyticsView, so each name can appear on only
                // one object, and lookups by name go through the key's index. The class is new, so
                // no existing rows need unique values when the key is set.
                schema.create("GraphsAnalyticsView")
                        .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmListField("data", graphsDataSchema);
                // TargetList is the element type of TargetMetaData.target_list. Both classes have
                // a scheme_id String, but these are independent columns, and the only link between
                // the classes is the list.
                RealmObjectSchema targetListSchema = schema.create("TargetList")
                        .addField("target_id", String.class)
                        .addField("target_value", String.class)
                        .addField("scheme_id", String.class);
                schema.create("TargetMetaData")
                        .addField("name", String.class)
                        .addField("start_date", String.class)
                        .addField("end_date", String.class)
                        .addField("scheme_id", String.class)
                        .addRealmListField("target_list", targetListSchema);
                // TargetStatusData is linked from TargetStatusMetaData as one object through
                // addRealmObjectField, not as a list.
                RealmObjectSchema targetStatusDataSchema = schema.create("TargetStatusData")
                        .addField("first_label", String.class)
                        .addField("actual", String.class)
                        .addField("max", String.class)
                        .addField("status_in_percentage", String.class)
                        .addField("second_label", String.class);
                // TargetStatusMetaData uses name as its primary key, so at most one status object
                // exists for each name.
                schema.create("TargetStatusMetaData")
                        .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmObjectField("data", targetStatusDataSchema);
                // RealmString is fetched again inside this block because the step-5 variable is
                // out of scope here. It becomes the element type of the payment_way list.
                RealmObjectSchema realmStringSchema2 = schema.get("RealmString");
                RealmObjectSchema formStateSettingsSchema2 = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema2);
                formStateSettingsSchema2.addRealmListField("payment_way", realmStringSchema2);
                formStateSettingsSchema2.addField("is_lock_on_payment_fail", String.class);
                formStateSettingsSchema2.addField("is_lock_on_payment_success", String.class);
                formStateSettingsSchema2.addField("is_cash_payment", String.class);
                formStateSettingsSchema2.addField("initiate_msg_content", String.class);
                formStateSettingsSchema2.addField("initiate_msg_url", String.class);
                formStateSettingsSchema2.addField("initiate_msg_subject", String.class);
                formStateSettingsSchema2.addField("initiate_type", String.class);
                // PaymentMetaData is keyed by task_unq_id, so each task_unq_id value has at most
                // one payment record.
                schema.create("PaymentMetaData")
                        .addField("task_unq_id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("type", String.class)
                        .addField("status", String.class)
                        .addField("transaction_id", String.class)
                        .addField("remarks", String.class)
                        .addField("meta_data", String.class);
                version++;
            }
            // The version-8 block adds a single nullable String, decimal_point, to
            // FormsStructureData. Step 28 copies the same name onto CollectionMetaDataFields.
            if (version == 8L) {
                RealmObjectSchema formsStructureDataSchema3 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema3);
                formsStructureDataSchema3.addField("decimal_point", String.class);
                version++;
            }
            // The version-9 block adds fields to TaskMetaData, FormGeneralSettings,
            // FormsStructureData, LoginUser, GeoAttendanceMarked and FollowupStructureData, and it
            // creates seven classes. Step 28 later alters two of them, ColllectionMetaData and
            // CollectionMetaDataFields.
            if (version == 9L) {
                RealmObjectSchema taskMetaDataSchema8 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema8);
                taskMetaDataSchema8.addField("beat_item_unq_id", String.class);
                // f_scheduled_date is a Date field, and Date fields are nullable, so existing
                // tasks start with null rather than a default date.
                taskMetaDataSchema8.addField("f_scheduled_date", Date.class);
                taskMetaDataSchema8.addField("scheduler_data", String.class);
                taskMetaDataSchema8.addField("created_by_type", String.class);
                RealmObjectSchema formGeneralSettingsSchema2 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema2);
                formGeneralSettingsSchema2.addField("allow_attach_files", String.class);
                formGeneralSettingsSchema2.addField("is_scheduler", String.class);
                // FormArithmeticData holds a single expression String. It is kept in a variable so
                // that FormsStructureData can link to it through the one-object arithmetic field
                // below.
                RealmObjectSchema formArithmeticDataSchema = schema.create("FormArithmeticData")
                        .addField("expression", String.class);
                RealmObjectSchema formsStructureDataSchema4 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema4);
                // An object field such as arithmetic holds at most one FormArithmeticData object
                // per row, and it starts as null on existing FormsStructureData objects.
                formsStructureDataSchema4.addRealmObjectField("arithmetic", formArithmeticDataSchema);
                // BeatPlanValuesData is a key/value pair of Strings, used here only as the element
                // type of BeatPlanData.data.
                RealmObjectSchema beatPlanValuesDataSchema = schema.create("BeatPlanValuesData")
                        .addField("key", String.class)
                        .addField("value", String.class);
                // BeatPlanData uses unq_id as its primary key and also carries a separate id
                // String; only unq_id has to be unique. last_used_at and access_date are Dates,
                // while latitude, longitude and distance are stored as Strings.
                schema.create("BeatPlanData")
                        .addField("id", String.class)
                        .addField("unq_id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("last_used_at", Date.class)
                        .addField("beat_user_id", String.class)
                        .addField("access_date", Date.class)
                        .addField("beat_plan_id", String.class)
                        .addField("collection_canonical_name", String.class)
                        .addField("latitude", String.class)
                        .addField("longitude", String.class)
                        .addField("callout", String.class)
                        .addField("currency", String.class)
                        .addField("last_used_by_type", String.class)
                        .addField("last_used_by", String.class)
                        .addField("is_restrict", String.class)
                        .addField("distance", String.class)
                        .addRealmListField("data", beatPlanValuesDataSchema);
                // BeatPlanMeta is keyed by auto_id and has no link field to BeatPlanData.
                schema.create("BeatPlanMeta")
                        .addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("beat_name", String.class)
                        .addField("duration", String.class)
                        .addField("start_date", Date.class)
                        .addField("collection", String.class)
                        .addField("restrict_type", String.class)
                        .addField("activity", String.class);
                // FormFieldsSubTypes is not created in this method. It is fetched from the
                // existing schema to be the target of the one-object field sub_fields on the new
                // CollectionMetaDataFields class.
                RealmObjectSchema formFieldsSubTypesSchema = schema.get("FormFieldsSubTypes");
                // CollectionMetaDataFields starts with ten String columns and the sub_fields link.
                // Step 28 adds sixty-seven more fields to it.
                RealmObjectSchema collectionMetaDataFieldsSchema = schema.create("CollectionMetaDataFields")
                        .addField("interface_id", String.class)
                        .addField("type", String.class)
                        .addField("icon", String.class)
                        .addField("label_name", String.class)
                        .addField("sub_type", String.class)
                        .addField("column_name", String.class)
                        .addField("category", String.class)
                        .addField("is_visible", String.class)
                        .addField("isPriority", String.class)
                        .addField("priority", String.class)
                        .addRealmObjectField("sub_fields", formFieldsSubTypesSchema);
                // FormsFieldsPriority and RealmString are fetched only to act as list element
                // types on ColllectionMetaData below. address_fields and phone_fields both point
                // at RealmString, and each is still its own list.
                RealmObjectSchema formsFieldsPrioritySchema = schema.get("FormsFieldsPriority");
                RealmObjectSchema realmStringSchema3 = schema.get("RealmString");
                // ColllectionMetaData is registered under exactly this class name, and step 28
                // fetches it back with the same string. Step 28 also replaces its fields list of
                // CollectionMetaDataFields with a list of FormsStructureData.
                schema.create("ColllectionMetaData")
                        .addField("collection_id", String.class)
                        .addField("canonical_name", String.class)
                        .addField("collection_name", String.class)
                        .addField("description", String.class)
                        .addField("collection_shortcode", String.class)
                        .addRealmListField("fields", collectionMetaDataFieldsSchema)
                        .addRealmListField("priority_fields", formsFieldsPrioritySchema)
                        .addRealmListField("address_fields", realmStringSchema3)
                        .addRealmListField("phone_fields", realmStringSchema3)
                        .addField("header", String.class)
                        .addField("sub_header", String.class);
                RealmObjectSchema loginUserSchema2 = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema2);
                loginUserSchema2.addField("is_accept_terms", String.class);
                loginUserSchema2.addField("is_missing_attendance_dialog", String.class);
                // date_for is indexed, so GeoAttendanceMarked queries that filter on it can use
                // the index. It is a nullable String, and existing rows get null.
                RealmObjectSchema geoAttendanceMarkedSchema = schema.get("GeoAttendanceMarked");
                Objects.requireNonNull(geoAttendanceMarkedSchema);
                geoAttendanceMarkedSchema.addField("date_for", String.class, FieldAttribute.INDEXED);
                // SwapFollowUpFields holds one from/to pair of Strings and is the element type of
                // FollowupStructureData.swap_fields below.
                RealmObjectSchema swapFollowUpFieldsSchema = schema.create("SwapFollowUpFields")
                        .addField("from", String.class)
                        .addField("to", String.class);
                RealmObjectSchema followupStructureDataSchema = schema.get("FollowupStructureData");
                Objects.requireNonNull(followupStructureDataSchema);
                // FollowupStructureData gains five String settings and the swap_fields list in
                // this block. It is not created in this method, so it must already be in the file.
                followupStructureDataSchema.addField("followup_restriction", String.class);
                followupStructureDataSchema.addField("is_mobile_followup", String.class);
                followupStructureDataSchema.addField("followup_count", String.class);
                followupStructureDataSchema.addField("followup_from_task", String.class);
                followupStructureDataSchema.addField("is_swap_values", String.class);
                followupStructureDataSchema.addRealmListField("swap_fields", swapFollowUpFieldsSchema);
                version++;
            }
            // The version-10 block creates WorkFLowActions, FormCollectionGeneralSettings and
            // MyGeoFencingArea, and it extends nine existing classes. Step 11 extends
            // WorkFLowActions again with order_stage, and step 28 adds is_linking to
            // FormCollectionGeneralSettings.
            if (version == 10L) {
                RealmObjectSchema workFLowActionsSchema = schema.create("WorkFLowActions")
                        .addField("id", String.class)
                        .addField("action_label", String.class)
                        .addField("icon", String.class)
                        .addField("action", String.class);
                // WorkFlow comes from step 2. Its new action list of WorkFLowActions sits beside
                // the older task_movement_to list, and the two lists hold different classes.
                RealmObjectSchema worFlowSchema2 = schema.get("WorkFlow");
                Objects.requireNonNull(worFlowSchema2);
                worFlowSchema2.addRealmListField("action", workFLowActionsSchema);
                RealmObjectSchema formStateSettingsSchema3 = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema3);
                formStateSettingsSchema3.addField("is_allow_delete_task", String.class);
                // FormCollectionGeneralSettings is built with separate addField calls instead of a
                // chain, and the result is the same. It becomes the element type of
                // FormGeneralSettings.collection further down.
                RealmObjectSchema formCollectionGeneralSettingsSchema = schema.create("FormCollectionGeneralSettings");
                formCollectionGeneralSettingsSchema.addField("canonical_name", String.class);
                formCollectionGeneralSettingsSchema.addField("is_collection_restrict", String.class);
                formCollectionGeneralSettingsSchema.addField("is_collection_restrict_days", String.class);
                formCollectionGeneralSettingsSchema.addField("is_collection_restrict_type", String.class);
                formCollectionGeneralSettingsSchema.addField("is_collection_as", String.class);
                formCollectionGeneralSettingsSchema.addField("show_collection_on", String.class);
                formCollectionGeneralSettingsSchema.addField("show_collection_on_success", String.class);
                formCollectionGeneralSettingsSchema.addField("show_collection_on_failed", String.class);
                formCollectionGeneralSettingsSchema.addField("is_add_item_on_failed", String.class);
                formCollectionGeneralSettingsSchema.addField("new_collection_item_assignee", String.class);
                RealmObjectSchema formGeneralSettingsSchema3 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema3);
                // collection is a list, so a single FormGeneralSettings row can hold several
                // FormCollectionGeneralSettings entries.
                formGeneralSettingsSchema3.addRealmListField("collection", formCollectionGeneralSettingsSchema);
                formGeneralSettingsSchema3.addField("is_screen_pin", String.class);
                formGeneralSettingsSchema3.addField("is_lock_task_on_screen_pin", String.class);
                RealmObjectSchema formsStructureDataSchema5 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema5);
                // These seven FormsStructureData Strings, source and the six ac_ fields, appear
                // again on CollectionMetaDataFields in step 28 under the same names.
                formsStructureDataSchema5.addField("source", String.class);
                formsStructureDataSchema5.addField("ac_collection", String.class);
                formsStructureDataSchema5.addField("ac_collection_item", String.class);
                formsStructureDataSchema5.addField("ac_parent_field", String.class);
                formsStructureDataSchema5.addField("ac_interface_group", String.class);
                formsStructureDataSchema5.addField("ac_interface_order", String.class);
                formsStructureDataSchema5.addField("ac_allow_add_missing_data", String.class);
                RealmObjectSchema taskMetaDataSchema9 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema9);
                taskMetaDataSchema9.addField("ac_collection_data", String.class);
                // GeoAttendanceMarked is fetched again because the step-9 variable belongs to that
                // block. This block adds three more Strings beside date_for.
                RealmObjectSchema geoAttendanceMarkedSchema3 = schema.get("GeoAttendanceMarked");
                Objects.requireNonNull(geoAttendanceMarkedSchema3);
                geoAttendanceMarkedSchema3.addField("location_name", String.class);
                geoAttendanceMarkedSchema3.addField("miss_attend_req_status", String.class);
                geoAttendanceMarkedSchema3.addField("proof", String.class);
                RealmObjectSchema loginUserSchema3 = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema3);
                loginUserSchema3.addField("geo_attendance_radius", String.class);
                RealmObjectSchema taskDataSchema3 = schema.get("TaskData");
                Objects.requireNonNull(taskDataSchema3);
                taskDataSchema3.addField("dependent_action", String.class);
                RealmObjectSchema companySchema2 = schema.get("Company");
                Objects.requireNonNull(companySchema2);
                companySchema2.addField("is_beat_plan", String.class);
                // MyGeoFencingArea has no primary key and no links. Its date column is a nullable
                // Date, and its coordinates are Strings.
                RealmObjectSchema geoFencingAreaSchema = schema.create("MyGeoFencingArea");
                geoFencingAreaSchema.addField("auto_id", String.class);
                geoFencingAreaSchema.addField("latitude", String.class);
                geoFencingAreaSchema.addField("longitude", String.class);
                geoFencingAreaSchema.addField("address", String.class);
                geoFencingAreaSchema.addField("date", Date.class);
                geoFencingAreaSchema.addField("name", String.class);
                version++;
            }
            // The version-11 block mixes plain field additions with two primary-key cases that
            // need care: a key added to an existing class, TaskMedia, and a long key on a new
            // class, LocationErrorLogs.
            if (version == 11L) {
                RealmObjectSchema companySchema3 = schema.get("Company");
                Objects.requireNonNull(companySchema3);
                companySchema3.addField("aws_identity_pool_id", String.class);
                companySchema3.addField("aws_region", String.class);
                companySchema3.addField("unique_code", String.class);
                // TaskPageInfo carries two required int counters and is the element type of
                // TaskMetaData.taskPageInfo. Both classes get fields named total_fields and
                // total_filled_fields, and these are stored independently.
                RealmObjectSchema taskPageInfoSchema = schema.create("TaskPageInfo");
                taskPageInfoSchema.addField("label_name", String.class);
                taskPageInfoSchema.addField("validate_mode", String.class);
                taskPageInfoSchema.addField("total_fields", Integer.TYPE).setNullable("total_fields", false);
                taskPageInfoSchema.addField("total_filled_fields", Integer.TYPE).setNullable("total_filled_fields", false);
                RealmObjectSchema taskMetaDataSchema10 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema10);
                taskMetaDataSchema10.addField("total_fields", Integer.TYPE).setNullable("total_fields", false);
                taskMetaDataSchema10.addField("total_filled_fields", Integer.TYPE).setNullable("total_filled_fields", false);
                taskMetaDataSchema10.addRealmListField("taskPageInfo", taskPageInfoSchema);
                // task_status is a required int, so each existing TaskMetaData object reads 0
                // after this block.
                taskMetaDataSchema10.addField("task_status", Integer.TYPE).setNullable("task_status", false);
                RealmObjectSchema taskMediaSchema = schema.get("TaskMedia");
                Objects.requireNonNull(taskMediaSchema);
                // The three chained calls must run in this order. addField gives each existing
                // TaskMedia object a null row_unq_id. The transform then writes a fresh random
                // UUID string into each one. Only after that does addPrimaryKey make the field the
                // primary key, which needs every value to be distinct. With three existing media
                // rows, for example, three nulls would collide as duplicate keys, but three
                // separate UUIDs do not.
                taskMediaSchema.addField("row_unq_id", String.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                // UUID.randomUUID gives a random identifier, and its toString form
                                // is 36 characters. Values differ between objects with
                                // overwhelming probability; no check in this code tests for
                                // repeats.
                                obj.setString("row_unq_id", UUID.randomUUID().toString());
                            }
                        })
                        .addPrimaryKey("row_unq_id");
                RealmObjectSchema taskDataSchema4 = schema.get("TaskData");
                Objects.requireNonNull(taskDataSchema4);
                taskDataSchema4.addField("highest_marks", String.class);
                // WorkFLowActions was created in step 10. Fetching it by name works whether step
                // 10 ran earlier in this call or in a previous upgrade.
                RealmObjectSchema workFLowActionsSchema2 = schema.get("WorkFLowActions");
                Objects.requireNonNull(workFLowActionsSchema2);
                workFLowActionsSchema2.addField("order_stage", String.class);
                RealmObjectSchema orderDispatchValuesDataSchema = schema.create("OrderDispatchValuesData");
                orderDispatchValuesDataSchema.addField("key", String.class);
                orderDispatchValuesDataSchema.addField("value", String.class);
                // OrderDispatchData is keyed by item_id, while col_item_id, task_id and
                // task_unq_id are ordinary Strings. Its data list uses the new
                // OrderDispatchValuesData class for key/value pairs rather than
                // BeatPlanValuesData.
                RealmObjectSchema orderDispatchDataSchema = schema.create("OrderDispatchData");
                orderDispatchDataSchema.addField("collection", String.class);
                orderDispatchDataSchema.addField("item_id", String.class, FieldAttribute.PRIMARY_KEY);
                orderDispatchDataSchema.addField("col_item_id", String.class);
                orderDispatchDataSchema.addField("task_id", String.class);
                orderDispatchDataSchema.addField("price", String.class);
                orderDispatchDataSchema.addField("quantity", String.class);
                orderDispatchDataSchema.addField("discount", String.class);
                orderDispatchDataSchema.addField("discount_value", String.class);
                orderDispatchDataSchema.addField("dispatch_qnty", String.class);
                orderDispatchDataSchema.addField("total", String.class);
                orderDispatchDataSchema.addField("created_date", Date.class);
                orderDispatchDataSchema.addField("dispatch_date", Date.class);
                orderDispatchDataSchema.addRealmListField("data", orderDispatchValuesDataSchema);
                orderDispatchDataSchema.addField("task_unq_id", String.class);
                RealmObjectSchema locationErrorLogsSchema = schema.create("LocationErrorLogs");
                // Timestamp is a required long primary key, so two LocationErrorLogs with the same
                // Timestamp value cannot both be stored. Any code that writes this class has to
                // supply distinct values.
                locationErrorLogsSchema.addField("Timestamp", Long.TYPE, FieldAttribute.PRIMARY_KEY).setNullable("Timestamp", false);
                locationErrorLogsSchema.addField("activity_code", String.class);
                locationErrorLogsSchema.addField("task_id", String.class);
                locationErrorLogsSchema.addField("msg", String.class);
                locationErrorLogsSchema.addField("meta", String.class);
                RealmObjectSchema loginUserSchema4 = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema4);
                loginUserSchema4.addField("is_bypass_location_on_error", String.class);
                RealmObjectSchema formsStructureDataSchema6 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema6);
                formsStructureDataSchema6.addField("acknowledgement_type", String.class);
                formsStructureDataSchema6.addField("acknowledgement_page_text", String.class);
                // PageBreakInfo has two required booleans, validated and is_active, and it is the
                // element type of FormsMetaData.page_break_info below. It has no primary key, so
                // identical entries may repeat in a list.
                RealmObjectSchema pageBreakInfoSchema = schema.create("PageBreakInfo");
                pageBreakInfoSchema.addField("label_name", String.class);
                pageBreakInfoSchema.addField("info", String.class);
                pageBreakInfoSchema.addField("start_index", String.class);
                pageBreakInfoSchema.addField("validated", Boolean.TYPE).setNullable("validated", false);
                pageBreakInfoSchema.addField("is_active", Boolean.TYPE).setNullable("is_active", false);
                pageBreakInfoSchema.addField("form_id", String.class);
                pageBreakInfoSchema.addField("default_page_lock_mode", String.class);
                pageBreakInfoSchema.addField("page_unlock_parent", String.class);
                RealmObjectSchema formsMetaDataSchema3 = schema.get("FormsMetaData");
                Objects.requireNonNull(formsMetaDataSchema3);
                formsMetaDataSchema3.addRealmListField("page_break_info", pageBreakInfoSchema);
                version++;
            }
            // The version-12 block creates Catalogues, keyed by auto_id. It adds a file_types list
            // of RealmString to FormsStructureData and one String each to FormGeneralSettings and
            // Company.
            if (version == 12L) {
                RealmObjectSchema cataloguesSchema = schema.create("Catalogues");
                cataloguesSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                cataloguesSchema.addField("title", String.class);
                cataloguesSchema.addField("description", String.class);
                cataloguesSchema.addField("link", String.class);
                cataloguesSchema.addField("image_link", String.class);
                cataloguesSchema.addField("no_of_pages", String.class);
                cataloguesSchema.addField("type", String.class);
                cataloguesSchema.addField("is_downloadable", String.class);
                cataloguesSchema.addField("is_shareable", String.class);
                cataloguesSchema.addField("created_by", String.class);
                cataloguesSchema.addField("created_date", Date.class);
                cataloguesSchema.addField("modified_by", String.class);
                cataloguesSchema.addField("modified_date", Date.class);
                cataloguesSchema.addField("territory", String.class);
                cataloguesSchema.addField("download_status", String.class);
                cataloguesSchema.addField("downloaded_path", String.class);
                // download_progress is a required long and downloadId a required int, so a
                // Catalogues object holds 0 in both until they are set.
                cataloguesSchema.addField("download_progress", Long.TYPE).setNullable("download_progress", false);
                cataloguesSchema.addField("downloadId", Integer.TYPE).setNullable("downloadId", false);
                RealmObjectSchema realmStringSchema4 = schema.get("RealmString");
                RealmObjectSchema formsStructureDataSchema7 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema7);
                // file_types is one of the names that step 28 adds to CollectionMetaDataFields as
                // a RealmString list, the same shape as here.
                formsStructureDataSchema7.addRealmListField("file_types", realmStringSchema4);
                RealmObjectSchema formGeneralSettingsSchema4 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema4);
                formGeneralSettingsSchema4.addField("allow_comments", String.class);
                RealmObjectSchema companySchema4 = schema.get("Company");
                Objects.requireNonNull(companySchema4);
                companySchema4.addField("is_catalog", String.class);
                version++;
            }
            // The version-13 block builds the tax classes from the leaves up. TaxValuesData comes
            // first, then TaxValuesMetaData with a detail list of it, and last the tax_data object
            // link on OrderValuesMetaData, because each field needs its target schema object to
            // exist already.
            if (version == 13L) {
                // ScreenShotObserver holds one record per entry, with a required long timestamp.
                // It has no primary key, so nothing stops two records from sharing a timestamp.
                RealmObjectSchema screenShotObserverSchema = schema.create("ScreenShotObserver");
                screenShotObserverSchema.addField("screen_name", String.class);
                screenShotObserverSchema.addField("task_id", String.class);
                screenShotObserverSchema.addField("activity_code", String.class);
                screenShotObserverSchema.addField("territory_code", String.class);
                screenShotObserverSchema.addField("activity_name", String.class);
                screenShotObserverSchema.addField("territory_name", String.class);
                screenShotObserverSchema.addField("beatplan_name", String.class);
                screenShotObserverSchema.addField("collection_name", String.class);
                screenShotObserverSchema.addField("collection_id", String.class);
                screenShotObserverSchema.addField("img_name", String.class);
                screenShotObserverSchema.addField("timestamp", Long.TYPE).setNullable("timestamp", false);
                // TaxDetails is keyed by auto_id and holds a group list of RealmString. No other
                // class in this method links to it.
                RealmObjectSchema taxDetailsSchema = schema.create("TaxDetails");
                taxDetailsSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                taxDetailsSchema.addField("name", String.class);
                taxDetailsSchema.addField("tax", String.class);
                taxDetailsSchema.addField("type", String.class);
                taxDetailsSchema.addField("tax_type", String.class);
                RealmObjectSchema realmStringSchema5 = schema.get("RealmString");
                taxDetailsSchema.addRealmListField("group", realmStringSchema5);
                RealmObjectSchema taxValuesDataSchema = schema.create("TaxValuesData");
                taxValuesDataSchema.addField("name", String.class);
                taxValuesDataSchema.addField("rate", String.class);
                taxValuesDataSchema.addField("amount", String.class);
                RealmObjectSchema taxValuesMetaDataSchema = schema.create("TaxValuesMetaData");
                taxValuesMetaDataSchema.addField("rate", String.class);
                taxValuesMetaDataSchema.addField("total", String.class);
                taxValuesMetaDataSchema.addField("total_tax", String.class);
                taxValuesMetaDataSchema.addField("is_tax", String.class);
                taxValuesMetaDataSchema.addRealmListField("detail", taxValuesDataSchema);
                RealmObjectSchema companySchema5 = schema.get("Company");
                Objects.requireNonNull(companySchema5);
                companySchema5.addField("is_area_mapping", String.class);
                companySchema5.addField("is_leave_management", String.class);
                companySchema5.addField("is_quotation", String.class);
                companySchema5.addField("isScreenShotCaptured", String.class);
                RealmObjectSchema formGeneralSettingsSchema5 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema5);
                formGeneralSettingsSchema5.addField("is_order_tax", String.class);
                formGeneralSettingsSchema5.addField("is_order_gst", String.class);
                formGeneralSettingsSchema5.addField("order_gstin", String.class);
                formGeneralSettingsSchema5.addField("order_currency", String.class);
                formGeneralSettingsSchema5.addField("order_state", String.class);
                formGeneralSettingsSchema5.addField("order_customer_state", String.class);
                formGeneralSettingsSchema5.addField("is_order_from_package", String.class);
                RealmObjectSchema formStateSettingsSchema4 = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema4);
                formStateSettingsSchema4.addField("is_quotation_email", String.class);
                formStateSettingsSchema4.addField("quotation_field", String.class);
                RealmObjectSchema orderValuesMetaDataSchema4 = schema.get("OrderValuesMetaData");
                Objects.requireNonNull(orderValuesMetaDataSchema4);
                // tax_data holds at most one TaxValuesMetaData object per OrderValuesMetaData row,
                // and it starts as null on existing rows.
                orderValuesMetaDataSchema4.addRealmObjectField("tax_data", taxValuesMetaDataSchema);
                orderValuesMetaDataSchema4.addField("discount", String.class);
                orderValuesMetaDataSchema4.addField("discount_allowed", String.class);
                orderValuesMetaDataSchema4.addField("discount_type", String.class);
                orderValuesMetaDataSchema4.addField("discount_amount", String.class);
                orderValuesMetaDataSchema4.addField("item_response", String.class);
                RealmObjectSchema taskMetaDataSchema14 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema14);
                // send_quotation is a required boolean, so existing TaskMetaData objects read
                // false after this block.
                taskMetaDataSchema14.addField("send_quotation", Boolean.TYPE).setNullable("send_quotation", false);
                version++;
            }
            // The version-14 block adds fields to FormStateSettings, TaskMetaData, Company and
            // LoginUser. It creates Conveyance, RoutePlanData and CheckVersionData, and no class
            // in this method links to any of the three.
            if (version == 14L) {
                RealmObjectSchema formStateSettingsSchema5 = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema5);
                formStateSettingsSchema5.addField("quotation_label", String.class);
                RealmObjectSchema taskMetaDataSchema16 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema16);
                // today_route is a nullable Date and shortest_route a required int, so existing
                // tasks get null and 0 for them.
                taskMetaDataSchema16.addField("today_route", Date.class);
                taskMetaDataSchema16.addField("shortest_route", Integer.TYPE).setNullable("shortest_route", false);
                RealmObjectSchema companySchema6 = schema.get("Company");
                Objects.requireNonNull(companySchema6);
                companySchema6.addField("distance_calculation", String.class);
                companySchema6.addField("gmaps_api_id", String.class);
                companySchema6.addField("map_plan_type", String.class);
                companySchema6.addField("is_planner", String.class);
                companySchema6.addField("is_planner_map", String.class);
                companySchema6.addField("is_selfie", String.class);
                RealmObjectSchema loginUserSchema6 = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema6);
                loginUserSchema6.addField("conveyance", String.class);
                loginUserSchema6.addField("is_selfie", String.class);
                RealmObjectSchema conveyanceSchema = schema.create("Conveyance");
                conveyanceSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                conveyanceSchema.addField("label", String.class);
                conveyanceSchema.addField("rate", String.class);
                conveyanceSchema.addField("speed", String.class);
                RealmObjectSchema routePlanDataSchema = schema.create("RoutePlanData");
                routePlanDataSchema.addField("directions_response", String.class);
                // route_md5 is the primary key of RoutePlanData, so a second record with an equal
                // route_md5 value conflicts with the first. duration and distance are kept as
                // Strings.
                routePlanDataSchema.addField("route_md5", String.class, FieldAttribute.PRIMARY_KEY);
                routePlanDataSchema.addField("duration", String.class);
                routePlanDataSchema.addField("distance", String.class);
                RealmObjectSchema checkVersionDataSchema = schema.create("CheckVersionData");
                checkVersionDataSchema.addField("lt_app_ver", String.class);
                checkVersionDataSchema.addField("lt_app_build", String.class);
                checkVersionDataSchema.addField("abte_app_ver", String.class);
                checkVersionDataSchema.addField("abte_app_build", String.class);
                checkVersionDataSchema.addField("exp_app_ver", String.class);
                checkVersionDataSchema.addField("exp_app_build", String.class);
                version++;
            }
            // The version-15 block creates ClaimTripItemData, ClaimTrips and OCRSettings and links
            // OCRSettings from FormGeneralSettings. It ends by turning TaskMetaData.priority into
            // a Date column with the same add, transform, remove and rename sequence used in steps
            // 1 and 6.
            if (version == 15L) {
                RealmObjectSchema claimTripItemDataSchema = schema.create("ClaimTripItemData");
                claimTripItemDataSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                claimTripItemDataSchema.addField("trip_id", String.class);
                claimTripItemDataSchema.addField("attachment", String.class);
                // value is the only numeric column on ClaimTripItemData; gst_value and
                // approved_value stay Strings.
                claimTripItemDataSchema.addField("value", Double.TYPE);
                claimTripItemDataSchema.setNullable("value", false);
                claimTripItemDataSchema.addField("from_date", Date.class);
                claimTripItemDataSchema.addField("to_date", Date.class);
                claimTripItemDataSchema.addField("from_place", String.class);
                claimTripItemDataSchema.addField("to_place", String.class);
                claimTripItemDataSchema.addField("mode", String.class);
                claimTripItemDataSchema.addField("tags", String.class);
                claimTripItemDataSchema.addField("merchant", String.class);
                claimTripItemDataSchema.addField("remarks", String.class);
                claimTripItemDataSchema.addField("is_gst", String.class);
                claimTripItemDataSchema.addField("gst_value", String.class);
                claimTripItemDataSchema.addField("status", String.class);
                claimTripItemDataSchema.addField("type", String.class);
                claimTripItemDataSchema.addField("sub_type", String.class);
                claimTripItemDataSchema.addField("attachment_type", String.class);
                claimTripItemDataSchema.addField("approved_value", String.class);
                claimTripItemDataSchema.addField("approved_remarks", String.class);
                claimTripItemDataSchema.addField("created_date", Date.class);
                // ClaimTrips is keyed by id and keeps four required int counts, for travel, food,
                // stay and other items. Step 16 adds fuel_counts and flagged_status in the same
                // way.
                RealmObjectSchema claimTripsSchema = schema.create("ClaimTrips");
                claimTripsSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
                claimTripsSchema.addField("stage", Integer.TYPE);
                claimTripsSchema.setNullable("stage", false);
                claimTripsSchema.addField("status", String.class);
                claimTripsSchema.addField("created_date", Date.class);
                claimTripsSchema.addField("modified_date", Date.class);
                // amount and approved_value on ClaimTrips are required doubles, while
                // approved_value on ClaimTripItemData above is a String. The same name has a
                // different type in each class.
                claimTripsSchema.addField("amount", Double.TYPE);
                claimTripsSchema.setNullable("amount", false);
                claimTripsSchema.addField("from_destination", String.class);
                claimTripsSchema.addField("to_destination", String.class);
                claimTripsSchema.addField("from_date", Date.class);
                claimTripsSchema.addField("to_date", Date.class);
                claimTripsSchema.addField("travel_counts", Integer.TYPE);
                claimTripsSchema.setNullable("travel_counts", false);
                claimTripsSchema.addField("food_counts", Integer.TYPE);
                claimTripsSchema.setNullable("food_counts", false);
                claimTripsSchema.addField("stay_counts", Integer.TYPE);
                claimTripsSchema.setNullable("stay_counts", false);
                claimTripsSchema.addField("other_counts", Integer.TYPE);
                claimTripsSchema.setNullable("other_counts", false);
                claimTripsSchema.addField("approved_value", Double.TYPE);
                claimTripsSchema.setNullable("approved_value", false);
                // OCRSettings is the element type of FormGeneralSettings.ocr. Step 16 adds ml to
                // it and also creates ClaimOCRSettings, a separate class with the same four field
                // names.
                RealmObjectSchema oCRSettingsSchema = schema.create("OCRSettings");
                oCRSettingsSchema.addField("template", String.class);
                oCRSettingsSchema.addField("library", String.class);
                oCRSettingsSchema.addField("template_seperatar", String.class);
                RealmObjectSchema companySchema7 = schema.get("Company");
                Objects.requireNonNull(companySchema7);
                companySchema7.addField("is_claim_management", String.class);
                companySchema7.addField("task_priority_type", String.class);
                RealmObjectSchema formGeneralSettingsSchema6 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema6);
                formGeneralSettingsSchema6.addField("is_ocr", String.class);
                formGeneralSettingsSchema6.addField("is_task_priority", String.class);
                formGeneralSettingsSchema6.addRealmListField("ocr", oCRSettingsSchema);
                RealmObjectSchema taskMetaDataSchema17 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema17);
                taskMetaDataSchema17.addField("ocr_library_hits", String.class);
                // TaskMetaData is fetched a second time in this block into a new variable. Both
                // variables refer to the same TaskMetaData class schema.
                RealmObjectSchema priorityTaskMetaDataSchema = schema.get("TaskMetaData");
                Objects.requireNonNull(priorityTaskMetaDataSchema);
                // priority becomes a Date column. priority1 is added and filled by
                // PriorityMigration on each existing object, then the old priority column is
                // dropped and priority1 takes its name, so a later lookup of priority finds a
                // Date.
                priorityTaskMetaDataSchema.addField("priority1", Date.class).transform(new PriorityMigration());
                priorityTaskMetaDataSchema.removeField("priority");
                priorityTaskMetaDataSchema.renameField("priority1", "priority");
                version++;
            }
            // The version-16 block extends the claim classes created in step 15, so a file whose
            // upgrade starts here must already hold ClaimTripItemData, ClaimTrips and OCRSettings.
            if (version == 16L) {
                RealmObjectSchema claimTripItemDataSchema2 = schema.get("ClaimTripItemData");
                Objects.requireNonNull(claimTripItemDataSchema2);
                claimTripItemDataSchema2.addField("address1", String.class);
                claimTripItemDataSchema2.addField("address2", String.class);
                claimTripItemDataSchema2.addField("city", String.class);
                claimTripItemDataSchema2.addField("state", String.class);
                claimTripItemDataSchema2.addField("postal_code", String.class);
                claimTripItemDataSchema2.addField("country", String.class);
                claimTripItemDataSchema2.addField("mileage_type", String.class);
                claimTripItemDataSchema2.addField("start_reading", String.class);
                claimTripItemDataSchema2.addField("end_reading", String.class);
                // distance on ClaimTripItemData is a String, while TaskMetaData.distance from step
                // 2 is a required double. The two columns are unrelated.
                claimTripItemDataSchema2.addField("distance", String.class);
                RealmObjectSchema companySchema8 = schema.get("Company");
                Objects.requireNonNull(companySchema8);
                companySchema8.addField("currency", String.class);
                RealmObjectSchema formGeneralSettingsSchema8 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema8);
                formGeneralSettingsSchema8.addField("is_show_task_id", String.class);
                RealmObjectSchema formStateSettingsSchema6 = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema6);
                // task_retrieve_timeout is a required int, so existing FormStateSettings rows read
                // 0 for it.
                formStateSettingsSchema6.addField("task_retrieve_timeout", Integer.TYPE);
                formStateSettingsSchema6.setNullable("task_retrieve_timeout", false);
                formStateSettingsSchema6.addField("is_allow_retrieve_task", String.class);
                RealmObjectSchema oCRSettingsSchema2 = schema.get("OCRSettings");
                Objects.requireNonNull(oCRSettingsSchema2);
                oCRSettingsSchema2.addField("ml", String.class);
                RealmObjectSchema claimTripsSchema2 = schema.get("ClaimTrips");
                Objects.requireNonNull(claimTripsSchema2);
                claimTripsSchema2.addField("fuel_counts", Integer.TYPE);
                claimTripsSchema2.setNullable("fuel_counts", false);
                claimTripsSchema2.addField("flagged_status", Integer.TYPE);
                claimTripsSchema2.setNullable("flagged_status", false);
                // ClaimOCRSettings is created with template, library, template_seperatar and ml,
                // matching OCRSettings once ml is added to it on the lines above. It remains a
                // separate class.
                RealmObjectSchema claimOCRSettingsSchema = schema.create("ClaimOCRSettings");
                claimOCRSettingsSchema.addField("template", String.class);
                claimOCRSettingsSchema.addField("library", String.class);
                claimOCRSettingsSchema.addField("template_seperatar", String.class);
                claimOCRSettingsSchema.addField("ml", String.class);
                // ClaimManagementSettings owns a list of ClaimOCRSettings and is attached to
                // LoginUser as the single object claim_management, so each LoginUser row has at
                // most one of them.
                RealmObjectSchema claimManagementSettingsSchema = schema.create("ClaimManagementSettings");
                claimManagementSettingsSchema.addField("allow_comments", String.class);
                claimManagementSettingsSchema.addField("allow_attach_files", String.class);
                claimManagementSettingsSchema.addField("is_ocr", String.class);
                claimManagementSettingsSchema.addRealmListField("ocr", claimOCRSettingsSchema);
                RealmObjectSchema loginUserSchema8 = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema8);
                loginUserSchema8.addRealmObjectField("claim_management", claimManagementSettingsSchema);
                RealmObjectSchema formsStructureDataSchema8 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema8);
                formsStructureDataSchema8.addField("is_regular_expression", String.class);
                formsStructureDataSchema8.addField("regular_expression", String.class);
                version++;
            }
            // The version-17 block creates the QR code and graph configuration classes. It also
            // adds sixteen fields to FormsStructureData, counting the qr_code list, and step 28
            // copies all sixteen by name onto CollectionMetaDataFields.
            if (version == 17L) {
                // FormStructureQRCodeSettings and QRCodeSettings are distinct classes. The first
                // is the element type of FormsStructureData.qr_code and the second of
                // FormGeneralSettings.qr_code, so the two qr_code lists hold different object
                // types.
                RealmObjectSchema formStructureQRCodeSettingsSchema = schema.create("FormStructureQRCodeSettings");
                formStructureQRCodeSettingsSchema.addField("template_id", String.class);
                formStructureQRCodeSettingsSchema.addField("label_name", String.class);
                formStructureQRCodeSettingsSchema.addField("key", String.class);
                RealmObjectSchema qRCodeSettingsSchema = schema.create("QRCodeSettings");
                qRCodeSettingsSchema.addField("auto_id", String.class);
                qRCodeSettingsSchema.addField("template_name", String.class);
                qRCodeSettingsSchema.addField("type", String.class);
                qRCodeSettingsSchema.addField("sub_type", String.class);
                qRCodeSettingsSchema.addField("allow_edit_match_fields", String.class);
                qRCodeSettingsSchema.addField("allow_edit_result_data", String.class);
                RealmObjectSchema formGeneralSettingsSchema9 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema9);
                formGeneralSettingsSchema9.addRealmListField("qr_code", qRCodeSettingsSchema);
                RealmObjectSchema formsStructureDataSchema9 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema9);
                formsStructureDataSchema9.addField("api", String.class);
                formsStructureDataSchema9.addField("api_usage_type", String.class);
                formsStructureDataSchema9.addField("api_key", String.class);
                formsStructureDataSchema9.addField("is_api_trigger", String.class);
                formsStructureDataSchema9.addField("is_api_input_required", String.class);
                formsStructureDataSchema9.addField("api_output_type", String.class);
                formsStructureDataSchema9.addField("api_event", String.class);
                formsStructureDataSchema9.addField("output_subtype", String.class);
                formsStructureDataSchema9.addRealmListField("qr_code", formStructureQRCodeSettingsSchema);
                formsStructureDataSchema9.addField("api_type", String.class);
                formsStructureDataSchema9.addField("api_communication", String.class);
                formsStructureDataSchema9.addField("api_communication_field", String.class);
                formsStructureDataSchema9.addField("is_bar_code", String.class);
                formsStructureDataSchema9.addField("is_mask_input", String.class);
                formsStructureDataSchema9.addField("mask", String.class);
                formsStructureDataSchema9.addField("regular_expression_placeholder", String.class);
                // ChecknAddressFields holds checkin_value and checkin_field pairs and is the
                // element type of FormStateSettings.i_am_here_data.
                RealmObjectSchema checknAddressFieldsSchema = schema.create("ChecknAddressFields");
                checknAddressFieldsSchema.addField("checkin_value", String.class);
                checknAddressFieldsSchema.addField("checkin_field", String.class);
                RealmObjectSchema formStateSettingsSchema8 = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema8);
                formStateSettingsSchema8.addField("is_bind_i_am_here_data", String.class);
                formStateSettingsSchema8.addRealmListField("i_am_here_data", checknAddressFieldsSchema);
                RealmObjectSchema companySchema9 = schema.get("Company");
                Objects.requireNonNull(companySchema9);
                companySchema9.addField("isDeleteScreenShot", String.class);
                companySchema9.addField("is_allowed_on_root_device", String.class);
                // GraphAnalyticsListConfigFields is built first because GraphAnalyticsListConfig
                // lists it, and GraphAnalyticsListConfig is built before the config link on
                // GraphAnalyticsList from step 7. The creation order follows the links from leaf
                // to root.
                RealmObjectSchema graphAnalyticsListConfigFieldsSchema = schema.create("GraphAnalyticsListConfigFields");
                graphAnalyticsListConfigFieldsSchema.addField("label_name", String.class);
                graphAnalyticsListConfigFieldsSchema.addField("column_name", String.class);
                RealmObjectSchema graphAnalyticsListConfigSchema = schema.create("GraphAnalyticsListConfig");
                graphAnalyticsListConfigSchema.addField("collection_canonical_name", String.class);
                graphAnalyticsListConfigSchema.addField("group_by", String.class);
                graphAnalyticsListConfigSchema.addField("user_specific", String.class);
                graphAnalyticsListConfigSchema.addField("selector_type", String.class);
                graphAnalyticsListConfigSchema.addRealmListField("fields", graphAnalyticsListConfigFieldsSchema);
                RealmObjectSchema graphsAnalyticsListSchema3 = schema.get("GraphAnalyticsList");
                Objects.requireNonNull(graphsAnalyticsListSchema3);
                graphsAnalyticsListSchema3.addRealmObjectField("config", graphAnalyticsListConfigSchema);
                RealmObjectSchema graphsAnalyticsViewSchema2 = schema.get("GraphsAnalyticsView");
                Objects.requireNonNull(graphsAnalyticsViewSchema2);
                graphsAnalyticsViewSchema2.addField("created_date", Date.class);
                // GraphsData now holds both the required float values and a String data. Existing
                // rows keep their values and get null for data.
                RealmObjectSchema graphsDataSchema4 = schema.get("GraphsData");
                Objects.requireNonNull(graphsDataSchema4);
                graphsDataSchema4.addField("data", String.class);
                version++;
            }
            // The version-18 block creates three nested classes, from
            // MobileUserActivityWiseGraphsDataStates up to MobileUserActivityWiseGraphsData keyed
            // by activity_code. It also adds one field each to FormsStructureData,
            // LocationTrackingData and TaskMetaData.
            if (version == 18L) {
                RealmObjectSchema formsStructureDataSchema10 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema10);
                formsStructureDataSchema10.addField("default_type", String.class);
                // LocationTrackingData is not created by any block in this method, so the file
                // must already contain it before this block runs.
                RealmObjectSchema locationTrackingDataSchema = schema.get("LocationTrackingData");
                Objects.requireNonNull(locationTrackingDataSchema);
                locationTrackingDataSchema.addField("battery_optimisation", String.class);
                RealmObjectSchema taskMetaDataSchema18 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema18);
                // is_task_viewed is a required boolean, so every existing task reads false after
                // the upgrade.
                taskMetaDataSchema18.addField("is_task_viewed", Boolean.TYPE).setNullable("is_task_viewed", false);
                // MobileUserActivityWiseGraphsDataStates stores task_counts as a String. The
                // MobileUserActivityWiseGraphsStages and MobileUserActivityWiseGraphsStates
                // classes created in step 19 use a required int for the same name.
                RealmObjectSchema activityWiseStatesSchema = schema.create("MobileUserActivityWiseGraphsDataStates");
                activityWiseStatesSchema.addField("state_name", String.class);
                activityWiseStatesSchema.addField("task_counts", String.class);
                RealmObjectSchema activityWiseTerritoriesSchema = schema.create("MobileUserActivityWiseGraphsDataTerritories");
                activityWiseTerritoriesSchema.addField("territory_name", String.class);
                activityWiseTerritoriesSchema.addRealmListField("states", activityWiseStatesSchema);
                RealmObjectSchema activityWiseGraphsDataSchema = schema.create("MobileUserActivityWiseGraphsData");
                activityWiseGraphsDataSchema.addField("activity_code", String.class, FieldAttribute.PRIMARY_KEY);
                activityWiseGraphsDataSchema.addRealmListField("territories", activityWiseTerritoriesSchema);
                version++;
            }
            // The version-19 block extends the activity-wise graph classes from step 18. It
            // creates the stage, state, call log, commission and subscriber classes and ends with
            // two links on LoginUser.
            if (version == 19L) {
                RealmObjectSchema smsCallRecordingSchema = schema.create("SMSCallRecording");
                smsCallRecordingSchema.addField("collection", String.class);
                smsCallRecordingSchema.addField("column_name", String.class);
                RealmObjectSchema formGeneralSettingsSchema10 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema10);
                formGeneralSettingsSchema10.addField("is_order_validation", String.class);
                formGeneralSettingsSchema10.addField("is_allow_edit_order_price", String.class);
                RealmObjectSchema activityWiseStagesSchema = schema.create("MobileUserActivityWiseGraphsStages");
                activityWiseStagesSchema.addField("stage_name", String.class);
                activityWiseStagesSchema.addField("task_counts", Integer.TYPE);
                activityWiseStagesSchema.setNullable("task_counts", false);
                // activityWiseStatesSchema here names the new class
                // MobileUserActivityWiseGraphsStates, not the
                // MobileUserActivityWiseGraphsDataStates class of step 18. The name can be reused
                // because each if block is its own scope.
                RealmObjectSchema activityWiseStatesSchema = schema.create("MobileUserActivityWiseGraphsStates");
                activityWiseStatesSchema.addField("state_name", String.class);
                activityWiseStatesSchema.addField("state_id", String.class);
                activityWiseStatesSchema.addField("task_counts", Integer.TYPE);
                activityWiseStatesSchema.setNullable("task_counts", false);
                // MobileUserActivityWiseGraphsData now reaches states two ways: through its
                // territories list, whose entries carry the step-18 states list, and through the
                // states list added here, which points at a different class.
                RealmObjectSchema graphsDataSchema5 = schema.get("MobileUserActivityWiseGraphsData");
                Objects.requireNonNull(graphsDataSchema5);
                graphsDataSchema5.addField("activity_name", String.class);
                graphsDataSchema5.addField("territory", String.class);
                graphsDataSchema5.addRealmListField("stages", activityWiseStagesSchema);
                graphsDataSchema5.addRealmListField("states", activityWiseStatesSchema);
                RealmObjectSchema activityWiseTerritoriesSchema = schema.get("MobileUserActivityWiseGraphsDataTerritories");
                Objects.requireNonNull(activityWiseTerritoriesSchema);
                activityWiseTerritoriesSchema.addField("territory_code", String.class);
                activityWiseTerritoriesSchema.addField("task_counts", Integer.TYPE);
                activityWiseTerritoriesSchema.setNullable("task_counts", false);
                // CallSmsLogs uses timestamp, a String, as its primary key, so two entries with
                // the same timestamp text cannot both be stored.
                RealmObjectSchema callSmsLogsSchema = schema.create("CallSmsLogs");
                callSmsLogsSchema.addField("callSmsLogsData", String.class);
                callSmsLogsSchema.addField("number", String.class);
                callSmsLogsSchema.addField("timestamp", String.class, FieldAttribute.PRIMARY_KEY);
                RealmObjectSchema companySchema = schema.get("Company");
                Objects.requireNonNull(companySchema);
                companySchema.addField("is_call_logs_recording", String.class);
                companySchema.addField("is_sms_logs_recording", String.class);
                companySchema.addField("is_sms_msg_recording", String.class);
                // CommissionGraphsIncentives is the element type of CommissionGraphs.incentives.
                // Every amount and date in both classes is a String.
                RealmObjectSchema commissionGraphsIncentivesSchema = schema.create("CommissionGraphsIncentives");
                commissionGraphsIncentivesSchema.addField("product_name", String.class);
                commissionGraphsIncentivesSchema.addField("category", String.class);
                commissionGraphsIncentivesSchema.addField("quantity", String.class);
                commissionGraphsIncentivesSchema.addField("target", String.class);
                commissionGraphsIncentivesSchema.addField("achieved", String.class);
                commissionGraphsIncentivesSchema.addField("incentive", String.class);
                commissionGraphsIncentivesSchema.addField("max_incentive", String.class);
                RealmObjectSchema commissionGraphsSchema = schema.create("CommissionGraphs");
                commissionGraphsSchema.addField("scheme", String.class);
                commissionGraphsSchema.addField("from_date", String.class);
                commissionGraphsSchema.addField("total_incentive", String.class);
                commissionGraphsSchema.addField("total_max_incentive", String.class);
                commissionGraphsSchema.addField("end_date", String.class);
                commissionGraphsSchema.addRealmListField("incentives", commissionGraphsIncentivesSchema);
                RealmObjectSchema subscribersSchema = schema.create("Subscribers");
                subscribersSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                subscribersSchema.addField("subscriber_name", String.class);
                subscribersSchema.addField("subscriber_city", String.class);
                subscribersSchema.addField("subscriber_state", String.class);
                subscribersSchema.addField("subscriber_phone", String.class);
                subscribersSchema.addField("subscriber_email", String.class);
                subscribersSchema.addField("subscriber_grade", String.class);
                // LoginUser gets one object link, sms_call_recording, to SMSCallRecording and one
                // list, subscribers, of Subscribers. Steps 27 and 30 later extend SMSCallRecording
                // by name.
                RealmObjectSchema loginUserSchema9 = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema9);
                loginUserSchema9.addRealmObjectField("sms_call_recording", smsCallRecordingSchema);
                loginUserSchema9.addRealmListField("subscribers", subscribersSchema);
                version++;
            }
            // The version-20 block adds the is_face_recognition group of settings to Company,
            // FormStateSettings and LoginUser. MarksCategories is created first so that
            // FormGeneralSettings.marks_categories can point to it.
            if (version == 20L) {
                // Writes a debug log through Timber when this block starts. It does not change the
                // schema.
                Timber.d("old_version 2000 ", "" + version);
                RealmObjectSchema marksCategoriesSchema = schema.create("MarksCategories");
                marksCategoriesSchema.addField("start_range", String.class);
                marksCategoriesSchema.addField("end_range", String.class);
                marksCategoriesSchema.addField("title", String.class);
                marksCategoriesSchema.addField("description", String.class);
                marksCategoriesSchema.addField("image", String.class);
                RealmObjectSchema companySchema = schema.get("Company");
                Objects.requireNonNull(companySchema);
                companySchema.addField("is_face_recognition", String.class);
                RealmObjectSchema formGeneralSettingsSchema11 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema11);
                formGeneralSettingsSchema11.addRealmListField("marks_categories", marksCategoriesSchema);
                formGeneralSettingsSchema11.addField("is_categorized_marks", String.class);
                formGeneralSettingsSchema11.addField("is_allow_add_item", String.class);
                RealmObjectSchema formStateSettingsSchema9 = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema9);
                formStateSettingsSchema9.addField("is_closure_by_face_recognition", String.class);
                formStateSettingsSchema9.addField("is_closure_by_face_recognition_required", String.class);
                formStateSettingsSchema9.addField("is_initiate_by_face_recognition", String.class);
                formStateSettingsSchema9.addField("is_initiate_by_face_recognition_required", String.class);
                RealmObjectSchema formsMetaDataSchema5 = schema.get("FormsMetaData");
                Objects.requireNonNull(formsMetaDataSchema5);
                formsMetaDataSchema5.addField("f_type", String.class);
                formsMetaDataSchema5.addField("f_sub_type", String.class);
                // RealmString is fetched inline as the element type, so assigned_activities is a
                // list of RealmString objects, not a list of primitive Strings.
                formsMetaDataSchema5.addRealmListField("assigned_activities", schema.get("RealmString"));
                RealmObjectSchema loginUserSchema10 = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema10);
                loginUserSchema10.addField("profile_pic", String.class);
                loginUserSchema10.addField("is_face_recognition", String.class);
                loginUserSchema10.addField("is_face_recognition_required", String.class);
                version++;
            }
            // The version-21 block creates the quiz classes leaf first (docs, answers, questions,
            // then AssignedQuiz), two analytics classes, the kiosk classes and the product
            // selection classes. It then adds the kiosk link and flags to Company.
            if (version == 21L) {
                Timber.d("old_version 21111 ", "" + version);
                RealmObjectSchema quizDocsSchema = schema.create("AssignedQuizDocs");
                // quiz_id is indexed on AssignedQuizDocs but is not a primary key. Several
                // documents can share one quiz_id, and lookups by it still use the index.
                quizDocsSchema.addField("quiz_id", String.class, FieldAttribute.INDEXED);
                quizDocsSchema.addField("name", String.class);
                quizDocsSchema.addField("link", String.class);
                quizDocsSchema.addField("description", String.class);
                quizDocsSchema.addField("order", Integer.TYPE);
                quizDocsSchema.setNullable("order", false);
                quizDocsSchema.addField("type", String.class);
                quizDocsSchema.addField("time_to_read", Long.TYPE);
                quizDocsSchema.setNullable("time_to_read", false);
                quizDocsSchema.addField("validation", String.class);
                quizDocsSchema.addField("time_spent", Long.TYPE);
                quizDocsSchema.setNullable("time_spent", false);
                quizDocsSchema.addField("page_index", Integer.TYPE);
                quizDocsSchema.setNullable("page_index", false);
                quizDocsSchema.addField("is_valid", Boolean.TYPE);
                quizDocsSchema.setNullable("is_valid", false);
                // QuizAnswers is created before QuizQuestions, and QuizQuestions before
                // AssignedQuiz, because each class is the list element type of the next.
                RealmObjectSchema quizAnsSchema = schema.create("QuizAnswers");
                quizAnsSchema.addField("auto_id", String.class);
                quizAnsSchema.addField("ques_id", String.class);
                quizAnsSchema.addField("answer", String.class);
                RealmObjectSchema quizQuestionSchema = schema.create("QuizQuestions");
                quizQuestionSchema.addField("quiz_id", String.class);
                quizQuestionSchema.addField("ques_id", String.class);
                quizQuestionSchema.addField("question", String.class);
                quizQuestionSchema.addField("type", String.class);
                quizQuestionSchema.addField("complexity", String.class);
                quizQuestionSchema.addField("answer_key", String.class);
                quizQuestionSchema.addRealmListField("answers", quizAnsSchema);
                // AssignedQuiz is keyed by auto_id and holds two lists, questions and docs, along
                // with several required numeric settings. Step 23 adds is_show_before_attendance
                // to it, step 27 lists it from AssignedLevelQuiz, and step 28 adds level_id and
                // topic_id.
                RealmObjectSchema quizSchema = schema.create("AssignedQuiz");
                quizSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                quizSchema.addField("quiz_name", String.class);
                quizSchema.addField("type", String.class);
                quizSchema.addField("no_of_questions", Integer.TYPE);
                quizSchema.setNullable("no_of_questions", false);
                quizSchema.addField("correct_answer_marks", Double.TYPE);
                quizSchema.setNullable("correct_answer_marks", false);
                quizSchema.addField("wrong_answer_marks", Double.TYPE);
                quizSchema.setNullable("wrong_answer_marks", false);
                quizSchema.addField("show_correct_ans", String.class);
                quizSchema.addField("allow_changing_ans", Integer.TYPE);
                quizSchema.setNullable("allow_changing_ans", false);
                quizSchema.addField("allow_skipping_ques", Integer.TYPE);
                quizSchema.setNullable("allow_skipping_ques", false);
                quizSchema.addField("no_of_attempts", String.class);
                quizSchema.addField("start_date", Date.class);
                quizSchema.addField("end_date", Date.class);
                quizSchema.addField("time_of_day", Date.class);
                quizSchema.addRealmListField("questions", quizQuestionSchema);
                quizSchema.addRealmListField("docs", quizDocsSchema);
                quizSchema.addField("frequency", String.class);
                quizSchema.addField("participants", String.class);
                quizSchema.addField("for_freq_ques_limit", String.class);
                quizSchema.addField("show_no_of_ques", String.class);
                // QuizAnalytics is keyed by quiz_qus_id and keeps its counters and timestamps as
                // required ints and longs, so a new object holds 0 in each until it is set.
                RealmObjectSchema quizAnalyticsSchema = schema.create("QuizAnalytics");
                quizAnalyticsSchema.addField("quiz_qus_id", String.class, FieldAttribute.PRIMARY_KEY);
                quizAnalyticsSchema.addField("quiz_id", String.class);
                quizAnalyticsSchema.addField("qus_id", String.class);
                quizAnalyticsSchema.addField("answer_id", String.class);
                quizAnalyticsSchema.addField("answer_value", String.class);
                quizAnalyticsSchema.addField("ques_index", Integer.TYPE);
                quizAnalyticsSchema.setNullable("ques_index", false);
                quizAnalyticsSchema.addField("question_open_timestamp", Long.TYPE);
                quizAnalyticsSchema.setNullable("question_open_timestamp", false);
                quizAnalyticsSchema.addField("answer_attempt_timestamp", Long.TYPE);
                quizAnalyticsSchema.setNullable("answer_attempt_timestamp", false);
                quizAnalyticsSchema.addField("location", String.class);
                quizAnalyticsSchema.addField("options_selection_counts", Integer.TYPE);
                quizAnalyticsSchema.setNullable("options_selection_counts", false);
                quizAnalyticsSchema.addField("answer_attempt_counts", Integer.TYPE);
                quizAnalyticsSchema.setNullable("answer_attempt_counts", false);
                quizAnalyticsSchema.addField("synced_status", Integer.TYPE);
                quizAnalyticsSchema.setNullable("synced_status", false);
                // QuizMetaAnalytics starts with quiz_id as its primary key, which allows one
                // record per quiz. Step 28 removes that key, so afterwards several records may
                // share a quiz_id.
                RealmObjectSchema quizMetaAnalytics = schema.create("QuizMetaAnalytics");
                quizMetaAnalytics.addField("quiz_id", String.class, FieldAttribute.PRIMARY_KEY);
                quizMetaAnalytics.addField("quiz_start_time", Long.TYPE);
                quizMetaAnalytics.setNullable("quiz_start_time", false);
                quizMetaAnalytics.addField("quiz_end_time", Long.TYPE);
                quizMetaAnalytics.setNullable("quiz_end_time", false);
                quizMetaAnalytics.addField("location", String.class);
                quizMetaAnalytics.addField("status", String.class);
                quizMetaAnalytics.addField("q_index", Integer.TYPE);
                quizMetaAnalytics.setNullable("q_index", false);
                quizMetaAnalytics.addField("last_updated", Long.TYPE);
                quizMetaAnalytics.setNullable("last_updated", false);
                quizMetaAnalytics.addField("next_date", Date.class);
                quizMetaAnalytics.addField("completed_status", String.class);
                quizMetaAnalytics.addField("notification_date", Date.class);
                quizMetaAnalytics.addField("reading_status", String.class);
                // KioskActivitiesSettings is keyed by activity_code, and no other class here links
                // to it. This differs from kioskSettings, which Company links as kiosk_config.
                RealmObjectSchema kioskActivitiesSettings = schema.create("KioskActivitiesSettings");
                kioskActivitiesSettings.addField("activity_code", String.class, FieldAttribute.PRIMARY_KEY);
                kioskActivitiesSettings.addField("territory_code", String.class);
                kioskActivitiesSettings.addField("state_id", String.class);
                kioskActivitiesSettings.addField("activity_name", String.class);
                kioskActivitiesSettings.addField("territory_name", String.class);
                kioskActivitiesSettings.addField("state_name", String.class);
                kioskActivitiesSettings.addField("canonical_name", String.class);
                kioskActivitiesSettings.addField("form_id", String.class);
                RealmObjectSchema kioskSettings = schema.create("kioskSettings");
                kioskSettings.addField("text_color", String.class);
                kioskSettings.addField("bg_color", String.class);
                kioskSettings.addField("title", String.class);
                kioskSettings.addField("subtitle", String.class);
                kioskSettings.addField("logo", String.class);
                kioskSettings.addField("thankyou_text", String.class);
                // ProductCollectionData stores one String payload for each unq_id primary key.
                RealmObjectSchema productCollectionDataSchema = schema.create("ProductCollectionData");
                productCollectionDataSchema.addField("unq_id", String.class, FieldAttribute.PRIMARY_KEY);
                productCollectionDataSchema.addField("data", String.class);
                RealmObjectSchema selectedProductCollectionValuesDataSchema = schema.create("SelectedProductCollectionValuesData");
                selectedProductCollectionValuesDataSchema.addField("key", String.class);
                selectedProductCollectionValuesDataSchema.addField("value", String.class);
                // SelectedProductCollectionData is also keyed by unq_id, in its own class.
                // quantity, price and total_price are required numbers, and the rest, last_used_at
                // included, are Strings, while BeatPlanData keeps last_used_at as a Date.
                RealmObjectSchema selectedProductCollectionDataSchema = schema.create("SelectedProductCollectionData");
                selectedProductCollectionDataSchema.addField("latitude", String.class);
                selectedProductCollectionDataSchema.addField("longitude", String.class);
                selectedProductCollectionDataSchema.addField("is_restrict", String.class);
                selectedProductCollectionDataSchema.addField("task_count", String.class);
                selectedProductCollectionDataSchema.addField("currency", String.class);
                selectedProductCollectionDataSchema.addField("id", String.class);
                selectedProductCollectionDataSchema.addField("unq_id", String.class, FieldAttribute.PRIMARY_KEY);
                selectedProductCollectionDataSchema.addField("last_used_at", String.class);
                selectedProductCollectionDataSchema.addField("last_used_by", String.class);
                selectedProductCollectionDataSchema.addField("last_used_by_type", String.class);
                selectedProductCollectionDataSchema.addField("collection_canonical_name", String.class);
                selectedProductCollectionDataSchema.addField("quantity", Integer.TYPE);
                selectedProductCollectionDataSchema.setNullable("quantity", false);
                selectedProductCollectionDataSchema.addField("price", Double.TYPE);
                selectedProductCollectionDataSchema.setNullable("price", false);
                selectedProductCollectionDataSchema.addRealmListField("data", selectedProductCollectionValuesDataSchema);
                selectedProductCollectionDataSchema.addField("is_tax", String.class);
                selectedProductCollectionDataSchema.addField("exempt_tax_reason", String.class);
                selectedProductCollectionDataSchema.addField("intra_tax", String.class);
                selectedProductCollectionDataSchema.addField("inter_tax", String.class);
                selectedProductCollectionDataSchema.addField("type", String.class);
                selectedProductCollectionDataSchema.addField("u_number", String.class);
                selectedProductCollectionDataSchema.addField("discount", String.class);
                selectedProductCollectionDataSchema.addField("discount_type", String.class);
                selectedProductCollectionDataSchema.addField("exempt_name", String.class);
                selectedProductCollectionDataSchema.addField("total_price", Double.TYPE);
                selectedProductCollectionDataSchema.setNullable("total_price", false);
                // Company gains the kiosk_config object link to the kioskSettings class created
                // above, plus three String flags.
                RealmObjectSchema companySchema10 = schema.get("Company");
                Objects.requireNonNull(companySchema10);
                companySchema10.addField("is_kiosk", String.class);
                companySchema10.addRealmObjectField("kiosk_config", kioskSettings);
                companySchema10.addField("is_product", String.class);
                companySchema10.addField("is_quiz_allowed", String.class);
                RealmObjectSchema formGeneralSettingsSchema12 = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema12);
                formGeneralSettingsSchema12.addField("is_kiosk", String.class);
                RealmObjectSchema formsStructureDataSchema11 = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema11);
                formsStructureDataSchema11.addField("category", String.class);
                RealmObjectSchema taskMetaDataSchema20 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema20);
                // Passing an empty FieldAttribute array is the same as passing none, so
                // is_task_saved gets no index or key.
                taskMetaDataSchema20.addField("is_task_saved", Boolean.TYPE, new FieldAttribute[0]);
                taskMetaDataSchema20.setNullable("is_task_saved", false);
                taskMetaDataSchema20.addField("is_kiosk", Boolean.TYPE);
                taskMetaDataSchema20.setNullable("is_kiosk", false);
                version++;
            }
            // The version-22 block adds geofence and closure_otp settings to FormStateSettings and
            // version fields to TaskMetaData and FormsMetaData. It creates CustomerPreferences,
            // linked from LoginUser as one object, and LinkingCollectionSettings, listed from
            // FormSettings.
            if (version == 22L) {
                RealmObjectSchema taskMetaDataSchema22 = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema22);
                taskMetaDataSchema22.addField("f_completed_date", Date.class);
                taskMetaDataSchema22.addField("state_name", String.class);
                taskMetaDataSchema22.addField("version", String.class);
                taskMetaDataSchema22.addField("finish_location", String.class);
                RealmObjectSchema formsMetaDataSchema = schema.get("FormsMetaData");
                Objects.requireNonNull(formsMetaDataSchema);
                formsMetaDataSchema.addField("version", String.class);
                RealmObjectSchema formStateSettingsSchema10 = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema10);
                formStateSettingsSchema10.addField("is_checkin_geofence", String.class);
                formStateSettingsSchema10.addField("checkin_geofence_radius", String.class);
                formStateSettingsSchema10.addField("checkin_geofence_coordinate_source", String.class);
                formStateSettingsSchema10.addField("is_checkin_geofence_mandatory", String.class);
                formStateSettingsSchema10.addField("is_finish_geofence", String.class);
                formStateSettingsSchema10.addField("finish_geofence_radius", String.class);
                formStateSettingsSchema10.addField("finish_geofence_coordinate_source", String.class);
                formStateSettingsSchema10.addField("is_finish_geofence_mandatory", String.class);
                formStateSettingsSchema10.addField("closure_otp_card_title", String.class);
                formStateSettingsSchema10.addField("closure_otp_card_content", String.class);
                RealmObjectSchema companySchema = schema.get("Company");
                Objects.requireNonNull(companySchema);
                companySchema.addField("manual_fuel_claim", String.class);
                companySchema.addField("auto_fuel_claim", String.class);
                RealmObjectSchema customerPreferencesSchema = schema.create("CustomerPreferences");
                customerPreferencesSchema.addField("travel_distance", String.class);
                customerPreferencesSchema.addField("customers_nearby", String.class);
                RealmObjectSchema collectionLinkingSchema = schema.create("LinkingCollectionSettings");
                collectionLinkingSchema.addField("type", String.class);
                collectionLinkingSchema.addField("target_type", String.class);
                collectionLinkingSchema.addField("target_canonical_name", String.class);
                collectionLinkingSchema.addField("my_linked_field", String.class);
                collectionLinkingSchema.addField("target_linked_field", String.class);
                collectionLinkingSchema.addField("label", String.class);
                RealmObjectSchema loginUserSchema = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema);
                loginUserSchema.addRealmObjectField("near_by_customers", customerPreferencesSchema);
                // FormSettings is not created in this method. The file must already contain it
                // before the linking list of LinkingCollectionSettings can be added.
                RealmObjectSchema formSettingsSchema = schema.get("FormSettings");
                Objects.requireNonNull(formSettingsSchema);
                formSettingsSchema.addRealmListField("linking", collectionLinkingSchema);
                // ManualTaskMetaData was created in step 2. Its coordinates are Strings, as in
                // MyGeoFencingArea and BeatPlanData.
                RealmObjectSchema manualTaskMetaData = schema.get("ManualTaskMetaData");
                Objects.requireNonNull(manualTaskMetaData);
                manualTaskMetaData.addField("latitude", String.class);
                manualTaskMetaData.addField("longitude", String.class);
                version++;
            }
            // The version-23 block adds small settings to six classes. Two of them, AssignedQuiz
            // and QuizAnalytics, exist only once step 21 has run.
            if (version == 23L) {
                RealmObjectSchema formState = schema.get("FormStateSettings");
                Objects.requireNonNull(formState);
                formState.addField("is_minimum_time_to_finish", String.class);
                formState.addField("minimum_time_in_min", String.class);
                RealmObjectSchema taskMetaData = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaData);
                // check_in_time is a required long, so existing tasks read 0 for it after this
                // block.
                taskMetaData.addField("check_in_time", Long.TYPE);
                taskMetaData.setNullable("check_in_time", false);
                RealmObjectSchema loginUserSchema = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema);
                loginUserSchema.addField("minimum_time_in_min", String.class);
                loginUserSchema.addField("is_minimum_time_to_out", String.class);
                RealmObjectSchema companySchema = schema.get("Company");
                Objects.requireNonNull(companySchema);
                companySchema.addField("is_ta_notifi", String.class);
                RealmObjectSchema assignedQuizSchema = schema.get("AssignedQuiz");
                Objects.requireNonNull(assignedQuizSchema);
                assignedQuizSchema.addField("is_show_before_attendance", String.class);
                RealmObjectSchema quizAnalyticsSchema = schema.get("QuizAnalytics");
                Objects.requireNonNull(quizAnalyticsSchema);
                quizAnalyticsSchema.addField("quiz_type", String.class);
                version++;
            }
            // The version-24 block creates the dashboard graph classes and Reminders and adds
            // fields to AssignedQuizDocs, Company, FormsMetaData and FormsStructureData.
            if (version == 24L) {
                RealmObjectSchema rs = schema.get("RealmString");
                // DashboardLineGraphsData uses RealmString for both its label and values lists, so
                // its values are held as strings, while DashboardGraphsData below keeps a float.
                RealmObjectSchema lineGraphsDataSchema = schema.create("DashboardLineGraphsData");
                lineGraphsDataSchema.addRealmListField("label", rs);
                lineGraphsDataSchema.addRealmListField("values", rs);
                RealmObjectSchema lineGraphsMetaDataSchema = schema.create("DashBoardLineGraphsMetaData");
                lineGraphsMetaDataSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                lineGraphsMetaDataSchema.addRealmListField("graph_data", lineGraphsDataSchema);
                RealmObjectSchema dashboardGraphsSchema = schema.create("DashboardGraphs");
                dashboardGraphsSchema.addField("auto_id", String.class);
                dashboardGraphsSchema.addField("report_name", String.class);
                dashboardGraphsSchema.addField("report_desc", String.class);
                dashboardGraphsSchema.addField("graph_type", String.class);
                dashboardGraphsSchema.addField("refresh_interval", String.class);
                dashboardGraphsSchema.addField("is_dynamic_params", String.class);
                dashboardGraphsSchema.addField("max_interval", String.class);
                dashboardGraphsSchema.addField("api_time", Long.TYPE);
                dashboardGraphsSchema.setNullable("api_time", false);
                dashboardGraphsSchema.addField("selected_interval_pos", Integer.TYPE);
                dashboardGraphsSchema.setNullable("selected_interval_pos", false);
                RealmObjectSchema dashboardGraphsDataSchema = schema.create("DashboardGraphsData");
                dashboardGraphsDataSchema.addField("label", String.class);
                dashboardGraphsDataSchema.addField("values", Float.TYPE);
                dashboardGraphsDataSchema.setNullable("values", false);
                RealmObjectSchema dashboardGraphsMetaDataSchema = schema.create("DashboardGraphsMetaData");
                // DashboardGraphsMetaData and DashBoardLineGraphsMetaData each use auto_id as the
                // primary key in their own class, so the same auto_id can appear once in each.
                dashboardGraphsMetaDataSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                dashboardGraphsMetaDataSchema.addRealmListField("graph_data", dashboardGraphsDataSchema);
                // Reminders is keyed by reminder_id. unix_date is a required long, while date and
                // time are separate nullable Date columns.
                RealmObjectSchema remindersSchema = schema.create("Reminders");
                remindersSchema.addField("reminder_id", String.class, FieldAttribute.PRIMARY_KEY);
                remindersSchema.addField("coll_reminder_id", String.class);
                remindersSchema.addField("description", String.class);
                remindersSchema.addField("date", Date.class);
                remindersSchema.addField("time", Date.class);
                remindersSchema.addField("sent_notification_on", String.class);
                remindersSchema.addField("action", String.class);
                remindersSchema.addField("unix_date", Long.TYPE);
                remindersSchema.setNullable("unix_date", false);
                remindersSchema.addField("title", String.class);
                remindersSchema.addField("collection_code", String.class);
                remindersSchema.addField("collection_item_id", String.class);
                remindersSchema.addField("contact_name", String.class);
                remindersSchema.addField("contact_number", String.class);
                remindersSchema.addField("email_id", String.class);
                remindersSchema.addField("selected_contact", String.class);
                remindersSchema.addField("type", String.class);
                remindersSchema.addField("contact_type", String.class);
                RealmObjectSchema assignedQuizDocsSchema = schema.get("AssignedQuizDocs");
                Objects.requireNonNull(assignedQuizDocsSchema);
                assignedQuizDocsSchema.addField("sub_type", String.class);
                RealmObjectSchema companySchema = schema.get("Company");
                Objects.requireNonNull(companySchema);
                companySchema.addField("is_reminder", String.class);
                RealmObjectSchema formMetaData = schema.get("FormsMetaData");
                Objects.requireNonNull(formMetaData);
                formMetaData.addField("is_audio_for_fields", String.class);
                RealmObjectSchema formsStructureDataSchema = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema);
                formsStructureDataSchema.addField("is_audio_input", String.class);
                formsStructureDataSchema.addField("sub_label", String.class);
                version++;
            }
            // The version-25 block is the only one wrapped in its own try/catch, so an error
            // inside it never reaches the outer catch.
            if (version == 25L) {
                // Changes that ran before an exception here stay in the schema, and the ones after
                // it are skipped. For example, if TaskMetaData were absent, the two
                // FormStateSettings fields and is_allow_edit_image would be added, but Meetings
                // and the cadre classes would not be created.
                try {
                    RealmObjectSchema formState2 = schema.get("FormStateSettings");
                    Objects.requireNonNull(formState2);
                    formState2.addField("is_allow_manual_defer_task", String.class);
                    formState2.addField("closure_otp_type", String.class);
                    RealmObjectSchema formStructure = schema.get("FormsStructureData");
                    Objects.requireNonNull(formStructure);
                    formStructure.addField("is_allow_edit_image", String.class);
                    RealmObjectSchema taskMetaDataSchema = schema.get("TaskMetaData");
                    Objects.requireNonNull(taskMetaDataSchema);
                    taskMetaDataSchema.addField("is_meeting", Boolean.TYPE).setNullable("is_meeting", false);
                    taskMetaDataSchema.addField("meeting_end_time", Date.class);
                    RealmObjectSchema meeting = schema.create("Meetings");
                    // timestamp_id is a required long primary key on Meetings, so each timestamp
                    // value identifies a single meeting.
                    meeting.addField("timestamp_id", Long.TYPE, FieldAttribute.PRIMARY_KEY).setNullable("timestamp_id", false);
                    meeting.addField("meeting_date", Date.class);
                    meeting.addField("meeting_from_time", Date.class);
                    meeting.addField("meeting_to_time", Date.class);
                    meeting.addField("meeting_title", String.class);
                    meeting.addField("meeting_coll_id", String.class);
                    // CadreConveyances is created before CadreInfo because CadreInfo.conveyances
                    // lists it. The empty FieldAttribute array passed with name gives that field
                    // no index or key.
                    RealmObjectSchema cadre = schema.create("CadreConveyances");
                    cadre.addField("conveyance", String.class);
                    cadre.addField("rate", String.class);
                    RealmObjectSchema cadreInfo = schema.create("CadreInfo");
                    cadreInfo.addField("name", String.class, new FieldAttribute[0]);
                    cadreInfo.addField("tariff_allowed", String.class);
                    cadreInfo.addField("notes", String.class);
                    cadreInfo.addRealmListField("conveyances", cadre);
                } catch (Exception e) {
                    // The exception is only printed. migrate goes on with the counter bump below
                    // and with all later blocks.
                    e.printStackTrace();
                }
                // The bump sits outside the inner try, so the counter reaches 26 whether or not
                // this block finished.
                version++;
            }
            // The version-26 block changes nothing in the schema. It only advances the counter, so
            // a file stored at version 26 goes straight to the version-27 block.
            if (version == 26L) {
                version++;
            }
            // From version 27 on, each step also bumps the counter, so later steps follow in order.
            if (version == 27L) {
                // The version-27 block builds the file module, quiz level and topic, and user role
                // classes, each from its leaves up. It also extends FormGeneralSettings,
                // FormStateSettings, QuizMetaAnalytics, SMSCallRecording, FormsStructureData and
                // FormsMetaData.
                RealmObjectSchema fileModulesMetaDataSchema = schema.create("FileModulesMetaData");
                fileModulesMetaDataSchema.addField("permission_type", String.class);
                fileModulesMetaDataSchema.addField("is_download", String.class);
                fileModulesMetaDataSchema.addField("is_internal_share", String.class);
                fileModulesMetaDataSchema.addField("is_external_share", String.class);
                fileModulesMetaDataSchema.addField("is_share", String.class);
                fileModulesMetaDataSchema.addField("is_personal_contact", String.class);
                fileModulesMetaDataSchema.addField("is_edit_template", String.class);
                // FileModules is keyed by auto_id and owns one FileModulesMetaData object through
                // meta.
                RealmObjectSchema fileModulesSchema = schema.create("FileModules");
                fileModulesSchema.addField("auto_id", String.class, FieldAttribute.PRIMARY_KEY);
                fileModulesSchema.addField("label", String.class);
                fileModulesSchema.addField("type", String.class);
                fileModulesSchema.addField("module", String.class);
                fileModulesSchema.addField("module_id", String.class);
                fileModulesSchema.addField("created_at", Date.class);
                fileModulesSchema.addRealmObjectField("meta", fileModulesMetaDataSchema);
                // ManualFilesDownload has no primary key or links. file_modified_date is a Date,
                // while LastModified and modified_at are Strings.
                RealmObjectSchema manualFilesDownloadSchema = schema.create("ManualFilesDownload");
                manualFilesDownloadSchema.addField("file_url", String.class);
                manualFilesDownloadSchema.addField("local_path", String.class);
                manualFilesDownloadSchema.addField("file_type", String.class);
                manualFilesDownloadSchema.addField("file_modified_date", Date.class);
                manualFilesDownloadSchema.addField("type", String.class);
                manualFilesDownloadSchema.addField("label", String.class);
                manualFilesDownloadSchema.addField("prefix", String.class);
                manualFilesDownloadSchema.addField("Key", String.class);
                manualFilesDownloadSchema.addField("LastModified", String.class);
                manualFilesDownloadSchema.addField("ETag", String.class);
                manualFilesDownloadSchema.addField("Size", String.class);
                manualFilesDownloadSchema.addField("modified_at", String.class);
                manualFilesDownloadSchema.addField("link", String.class);
                manualFilesDownloadSchema.addField("title", String.class);
                manualFilesDownloadSchema.addField("description", String.class);
                manualFilesDownloadSchema.addField("image", String.class);
                manualFilesDownloadSchema.addField("is_download", String.class);
                manualFilesDownloadSchema.addField("is_internal_share", String.class);
                manualFilesDownloadSchema.addField("is_external_share", String.class);
                manualFilesDownloadSchema.addField("is_share", String.class);
                manualFilesDownloadSchema.addField("module_type", String.class);
                manualFilesDownloadSchema.addField("domain", String.class);
                RealmObjectSchema formGeneralSettingsSchema = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema);
                formGeneralSettingsSchema.addField("is_self_assign", String.class);
                RealmObjectSchema formStateSettingsSchema = schema.get("FormStateSettings");
                Objects.requireNonNull(formStateSettingsSchema);
                formStateSettingsSchema.addField("is_choose_customer_on_create", String.class);
                // AssignedQuiz, created in step 21, is the element type of
                // AssignedLevelQuiz.quizes. One level can list several quizzes, and the same quiz
                // can be listed from several levels.
                RealmObjectSchema assignedQuiz = schema.get("AssignedQuiz");
                RealmObjectSchema assignedLevelQuiz = schema.create("AssignedLevelQuiz");
                assignedLevelQuiz.addField("level_id", String.class, FieldAttribute.PRIMARY_KEY);
                assignedLevelQuiz.addRealmListField("quizes", assignedQuiz);
                // QuizMetaAnalytics gains level_id and topic_id here. In step 28 its quiz_id stops
                // being a primary key.
                RealmObjectSchema quizMetaAnalytics2 = schema.get("QuizMetaAnalytics");
                Objects.requireNonNull(quizMetaAnalytics2);
                quizMetaAnalytics2.addField("level_id", String.class);
                quizMetaAnalytics2.addField("topic_id", String.class);
                // AssignedQuizDocsValidation holds a required boolean status and String ids and
                // has no primary key.
                RealmObjectSchema docsValidation = schema.create("AssignedQuizDocsValidation");
                docsValidation.addField("topic_id", String.class);
                docsValidation.addField("file_id", String.class);
                docsValidation.addField("level_id", String.class);
                docsValidation.addField("validation_status", String.class);
                docsValidation.addField("time_of_stay", String.class);
                docsValidation.addField("status", Boolean.TYPE).setNullable("status", false);
                docsValidation.addField("document_status", String.class);
                docsValidation.addField("quiz_status", String.class);
                docsValidation.addField("quiz_id", String.class);
                RealmObjectSchema quizLevels = schema.create("AssignedQuizLevels");
                quizLevels.addField("levels_name", String.class);
                quizLevels.addField("auto_id", String.class);
                quizLevels.addField("time_to_read", String.class);
                quizLevels.addField("image_count", String.class);
                quizLevels.addField("doc_count", String.class);
                quizLevels.addField("video_count", String.class);
                quizLevels.addField("formatted_time_to_read", String.class);
                RealmObjectSchema quizLevelSettings = schema.create("AssignedQuizLevelsSettings");
                quizLevelSettings.addField("unlock_on_prev_complete", String.class);
                // AssignedQuizTopicsFile is the one-object target of the file field on the three
                // classes below, for docs, images and videos. A single schema object serves all
                // three links.
                RealmObjectSchema assignedQuizTopicsFile = schema.create("AssignedQuizTopicsFile");
                assignedQuizTopicsFile.addField("Key", String.class);
                assignedQuizTopicsFile.addField("LastModified", Date.class);
                assignedQuizTopicsFile.addField("ETag", String.class);
                assignedQuizTopicsFile.addField("Size", String.class);
                assignedQuizTopicsFile.addField("StorageClass", String.class);
                assignedQuizTopicsFile.addField("label", String.class);
                assignedQuizTopicsFile.addField("type", String.class);
                assignedQuizTopicsFile.addField("modified_at", String.class);
                assignedQuizTopicsFile.addField("url", String.class);
                assignedQuizTopicsFile.addField("description", String.class);
                // The docs, images and videos classes share the same seven String fields and a
                // file link, but they are separate classes, so each list on AssignedQuizTopics
                // holds only its own type.
                RealmObjectSchema assignedQuizTopicsDocs = schema.create("AssignedQuizTopicsDocs");
                assignedQuizTopicsDocs.addField("level_name", String.class);
                assignedQuizTopicsDocs.addField("file_id", String.class);
                assignedQuizTopicsDocs.addField("level_id", String.class);
                assignedQuizTopicsDocs.addField("time_to_read", String.class);
                assignedQuizTopicsDocs.addField("formatted_time_to_read", String.class);
                assignedQuizTopicsDocs.addField("validation", String.class);
                assignedQuizTopicsDocs.addField("min_time_to_read", String.class);
                assignedQuizTopicsDocs.addRealmObjectField("file", assignedQuizTopicsFile);
                RealmObjectSchema assignedQuizTopicsImages = schema.create("AssignedQuizTopicsImages");
                assignedQuizTopicsImages.addField("level_name", String.class);
                assignedQuizTopicsImages.addField("file_id", String.class);
                assignedQuizTopicsImages.addField("level_id", String.class);
                assignedQuizTopicsImages.addField("time_to_read", String.class);
                assignedQuizTopicsImages.addField("formatted_time_to_read", String.class);
                assignedQuizTopicsImages.addField("validation", String.class);
                assignedQuizTopicsImages.addField("min_time_to_read", String.class);
                assignedQuizTopicsImages.addRealmObjectField("file", assignedQuizTopicsFile);
                RealmObjectSchema assignedQuizTopicsVideos = schema.create("AssignedQuizTopicsVideos");
                assignedQuizTopicsVideos.addField("level_name", String.class);
                assignedQuizTopicsVideos.addField("file_id", String.class);
                assignedQuizTopicsVideos.addField("level_id", String.class);
                assignedQuizTopicsVideos.addField("time_to_read", String.class);
                assignedQuizTopicsVideos.addField("formatted_time_to_read", String.class);
                assignedQuizTopicsVideos.addField("validation", String.class);
                assignedQuizTopicsVideos.addField("min_time_to_read", String.class);
                assignedQuizTopicsVideos.addRealmObjectField("file", assignedQuizTopicsFile);
                RealmObjectSchema assignedTopicsLevelsStatus = schema.create("AssignedTopicsLevelsStatus");
                assignedTopicsLevelsStatus.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
                assignedTopicsLevelsStatus.addField("topic_id", String.class);
                assignedTopicsLevelsStatus.addField("level_id", String.class);
                assignedTopicsLevelsStatus.addField("quiz_id", String.class);
                assignedTopicsLevelsStatus.addField("quiz_status", String.class);
                // AssignedQuizTopics is keyed by topic_id. It ties each topic to its images,
                // videos, docs and levels lists, all created above in this block, and to points, a
                // list of RealmString.
                RealmObjectSchema quizTopicsSchema = schema.create("AssignedQuizTopics");
                quizTopicsSchema.addField("topic_id", String.class, FieldAttribute.PRIMARY_KEY);
                quizTopicsSchema.addField("topic_name", String.class);
                quizTopicsSchema.addField("topic_desc", String.class);
                quizTopicsSchema.addRealmListField("points", schema.get("RealmString"));
                quizTopicsSchema.addField("image", String.class);
                quizTopicsSchema.addField("levels_count", String.class);
                quizTopicsSchema.addField("is_public", String.class);
                quizTopicsSchema.addField("created_date", Date.class);
                quizTopicsSchema.addField("time_to_read", String.class);
                quizTopicsSchema.addField("formatted_time_to_read", String.class);
                quizTopicsSchema.addField("media_count", String.class);
                quizTopicsSchema.addField("doc_count", String.class);
                quizTopicsSchema.addField("link_count", String.class);
                quizTopicsSchema.addRealmListField("images", assignedQuizTopicsImages);
                quizTopicsSchema.addRealmListField("videos", assignedQuizTopicsVideos);
                quizTopicsSchema.addRealmListField("docs", assignedQuizTopicsDocs);
                quizTopicsSchema.addRealmListField("levels", quizLevels);
                // The role classes are created leaf first: UserRolesPermissions, then
                // UserRolesActions with a permission list, then UserRoles with an actions list. No
                // other class in this method links to UserRoles.
                RealmObjectSchema rolesPermissions = schema.create("UserRolesPermissions");
                rolesPermissions.addField("name", String.class);
                rolesPermissions.addField("label", String.class);
                rolesPermissions.addField("isPermit", String.class);
                RealmObjectSchema rolesActions = schema.create("UserRolesActions");
                rolesActions.addField("name", String.class);
                rolesActions.addField("label", String.class);
                rolesActions.addField("link", String.class);
                rolesActions.addField("icon", String.class);
                rolesActions.addField("position", String.class);
                rolesActions.addField("is_admin", String.class);
                rolesActions.addField("isPermit", String.class);
                rolesActions.addField("opened", String.class);
                rolesActions.addRealmListField("permission", rolesPermissions);
                RealmObjectSchema roles = schema.create("UserRoles");
                roles.addField("name", String.class);
                roles.addField("label", String.class);
                roles.addField("from", String.class);
                roles.addField("to", String.class);
                roles.addField("icon", String.class);
                roles.addField("is_admin", String.class);
                roles.addField("position", String.class);
                roles.addRealmListField("actions", rolesActions);
                // SMSCallRecording, created in step 19, gains three Strings here, and step 30 adds
                // more fields and a list.
                RealmObjectSchema smsCallRecordingSchema = schema.get("SMSCallRecording");
                Objects.requireNonNull(smsCallRecordingSchema);
                smsCallRecordingSchema.addField("is_allow_call_monitoring", String.class);
                smsCallRecordingSchema.addField("name", String.class);
                smsCallRecordingSchema.addField("picture", String.class);
                RealmObjectSchema formsStructureDataSchema = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema);
                formsStructureDataSchema.addField("date_format", String.class);
                RealmObjectSchema formsMetaDataSchema = schema.get("FormsMetaData");
                Objects.requireNonNull(formsMetaDataSchema);
                formsMetaDataSchema.addField("item_count", String.class);
                // email_fields is a list of RealmString on FormsMetaData, and the RealmString
                // schema is fetched inline.
                formsMetaDataSchema.addRealmListField("email_fields", schema.get("RealmString"));
                version++;
            }
            // The version-28 block is the largest. It creates the last-location, home screen,
            // dashboard, contact and meeting classes, reshapes ColllectionMetaData, drops the
            // primary key of QuizMetaAnalytics and adds a long run of form field settings to
            // CollectionMetaDataFields.
            if (version == 28L) {
                // LastLocationTrackingData stores thirty fields, all Strings, and has no primary
                // key.
                RealmObjectSchema localLocation = schema.create("LastLocationTrackingData");
                localLocation.addField("latitude", String.class);
                localLocation.addField("longitude", String.class);
                localLocation.addField("time", String.class);
                localLocation.addField("date", String.class);
                localLocation.addField("battery_status", String.class);
                localLocation.addField("location_name", String.class);
                localLocation.addField("weather", String.class);
                localLocation.addField("task_id", String.class);
                localLocation.addField("form_canonical_name", String.class);
                localLocation.addField("status", String.class);
                localLocation.addField("signal_strength", String.class);
                localLocation.addField("cell_id", String.class);
                localLocation.addField("lac", String.class);
                localLocation.addField("mcc", String.class);
                localLocation.addField("mnc", String.class);
                localLocation.addField("speed", String.class);
                localLocation.addField("temperature", String.class);
                localLocation.addField("create_datetime", String.class);
                localLocation.addField("location_service", String.class);
                localLocation.addField("mock_location", String.class);
                localLocation.addField("flight_mode", String.class);
                localLocation.addField("hostspot_status", String.class);
                localLocation.addField("internet_avail", String.class);
                localLocation.addField("location_mode", String.class);
                localLocation.addField("mobile_data_status", String.class);
                localLocation.addField("developer_mode", String.class);
                localLocation.addField("network_strength", String.class);
                localLocation.addField("timestamp", String.class);
                localLocation.addField("user_id", String.class);
                localLocation.addField("battery_optimisation", String.class);
                // ItemLink and ItemsShortcuts are created before HomeItems because HomeItems links
                // them as a list and as an object. ItemsShortcuts is also reused further down for
                // DynamicHomeScreenBody.shortcut.
                RealmObjectSchema itemLink = schema.create("ItemLink");
                itemLink.addField("cannonical_name", String.class);
                itemLink.addField("section", String.class);
                RealmObjectSchema homeMapping = schema.create("HomeMapping");
                homeMapping.addField("image", String.class);
                homeMapping.addField("date", String.class);
                homeMapping.addField("text", String.class);
                homeMapping.addField("primary_field", String.class);
                homeMapping.addField("seconday_field_1", String.class);
                homeMapping.addField("seconday_field_2", String.class);
                homeMapping.addField("seconday_field_3", String.class);
                homeMapping.addField("label", String.class);
                homeMapping.addField("details", String.class);
                homeMapping.addField("channel", String.class);
                homeMapping.addField("views", String.class);
                homeMapping.addField("created_at", String.class);
                homeMapping.addField("vid", String.class);
                homeMapping.addField("thumbnail", String.class);
                homeMapping.addField("filter_id", String.class);
                RealmObjectSchema itemShortcuts = schema.create("ItemsShortcuts");
                itemShortcuts.addField("module", String.class);
                itemShortcuts.addField("type", String.class);
                itemShortcuts.addField("canonical", String.class);
                itemShortcuts.addField("screen", String.class);
                RealmObjectSchema homeItems = schema.create("HomeItems");
                homeItems.addField("label", String.class);
                homeItems.addField("details", String.class);
                homeItems.addField("channel", String.class);
                homeItems.addField("created_at", String.class);
                homeItems.addField("views", String.class);
                homeItems.addField("vid", String.class);
                homeItems.addField("thumbnail", String.class);
                homeItems.addField("image", String.class);
                homeItems.addField("date", String.class);
                homeItems.addRealmListField("link", itemLink);
                homeItems.addRealmObjectField("shortcut", itemShortcuts);
                homeItems.addField("is_gif", Boolean.TYPE);
                homeItems.addField("show", Boolean.TYPE);
                homeItems.addField("text", String.class);
                // SortBy through DashboardOffers are leaf classes for HomeConfiguration. All of
                // them must exist before HomeConfiguration's object and list fields can point at
                // them.
                RealmObjectSchema sortBy = schema.create("SortBy");
                sortBy.addField("key", String.class);
                sortBy.addField("order", String.class);
                RealmObjectSchema dashboardAnalyticsData = schema.create("DashboardAnalyticsData");
                dashboardAnalyticsData.addField("label", String.class);
                dashboardAnalyticsData.addField("value", String.class);
                dashboardAnalyticsData.addField("color", String.class);
                dashboardAnalyticsData.addField("width", String.class);
                RealmObjectSchema dashboardAnalytics = schema.create("DashboardAnalytics");
                dashboardAnalytics.addField("primary_group", String.class);
                dashboardAnalytics.addField("secondary_group", String.class);
                dashboardAnalytics.addRealmListField("data", dashboardAnalyticsData);
                RealmObjectSchema matchCondition = schema.create("MatchCondition");
                matchCondition.addField("collection_col", String.class);
                matchCondition.addField("user_field", String.class);
                matchCondition.addField("type", String.class);
                RealmObjectSchema filter = schema.create("Filter");
                filter.addField("collection_col", String.class);
                filter.addField("type", String.class);
                filter.addField("label", String.class);
                // LimitRecords keeps records_on_api and records_on_view as ints and is linked from
                // HomeConfiguration.limit_records.
                RealmObjectSchema limitRecords = schema.create("LimitRecords");
                limitRecords.addField("records_on_api", Integer.TYPE);
                limitRecords.addField("records_on_view", Integer.TYPE);
                RealmObjectSchema dashboardAccordionData = schema.create("DashboardAccordionData");
                dashboardAccordionData.addField("label", String.class);
                dashboardAccordionData.addField("value", String.class);
                dashboardAccordionData.addField("color", String.class);
                dashboardAccordionData.addField("width", String.class);
                RealmObjectSchema dashboardAccordion = schema.create("DashboardAccordion");
                dashboardAccordion.addField("primary_group", String.class);
                dashboardAccordion.addField("value", String.class);
                dashboardAccordion.addRealmListField("data", dashboardAccordionData);
                RealmObjectSchema dashboardListData = schema.create("DashboardListData");
                dashboardListData.addField("label", String.class);
                dashboardListData.addField("value", String.class);
                dashboardListData.addField("color", String.class);
                dashboardListData.addField("width", String.class);
                RealmObjectSchema dashboardList = schema.create("DashboardList");
                dashboardList.addRealmListField("data", dashboardListData);
                RealmObjectSchema dashboardCards = schema.create("DashboardCards");
                dashboardCards.addField("primary_group", String.class);
                dashboardCards.addField("secondary_group", String.class);
                dashboardCards.addField("value", String.class);
                dashboardCards.addField("color", String.class);
                dashboardCards.addField("width", String.class);
                RealmObjectSchema offerFields = schema.create("OfferFields");
                offerFields.addField("label", String.class);
                offerFields.addField("collection_col", String.class);
                RealmObjectSchema dashboardOffer = schema.create("DashboardOffers");
                dashboardOffer.addField("title", String.class);
                dashboardOffer.addField("details", String.class);
                dashboardOffer.addField("end_date", String.class);
                dashboardOffer.addField("category", String.class);
                dashboardOffer.addField("allow_share", String.class);
                dashboardOffer.addField("sub_category", String.class);
                dashboardOffer.addRealmListField("fields", offerFields);
                // HomeConfiguration gathers nine one-object links and one filter list from the
                // classes above. Each target is a separate class even where the field shapes
                // match, as with DashboardAnalyticsData, DashboardAccordionData and
                // DashboardListData.
                RealmObjectSchema homeConfiguration = schema.create("HomeConfiguration");
                homeConfiguration.addField("collection", String.class);
                homeConfiguration.addRealmObjectField("mapping", homeMapping);
                homeConfiguration.addRealmObjectField("sort_by", sortBy);
                homeConfiguration.addField("limit", Integer.TYPE);
                homeConfiguration.addField("type", String.class);
                homeConfiguration.addRealmObjectField("dashboard_analytics", dashboardAnalytics);
                homeConfiguration.addRealmObjectField("match_condition", matchCondition);
                homeConfiguration.addRealmListField("filter", filter);
                homeConfiguration.addRealmObjectField("limit_records", limitRecords);
                homeConfiguration.addRealmObjectField("dashboard_accordion", dashboardAccordion);
                homeConfiguration.addRealmObjectField("dashboard_list", dashboardList);
                homeConfiguration.addRealmObjectField("dashboard_cards", dashboardCards);
                homeConfiguration.addRealmObjectField("dashboard_offers", dashboardOffer);
                homeConfiguration.addField("link", String.class);
                homeConfiguration.addField("open_in", String.class);
                homeConfiguration.addField("help_content", String.class);
                homeConfiguration.addField("last_updated", String.class);
                // HomeDataProvider pairs one HomeConfiguration with a list of HomeItems, and
                // DynamicHomeScreenBody.data_provider links it in turn.
                RealmObjectSchema homeDataProvider = schema.create("HomeDataProvider");
                homeDataProvider.addField("type", String.class);
                homeDataProvider.addRealmObjectField("configuration", homeConfiguration);
                homeDataProvider.addRealmListField("items", homeItems);
                RealmObjectSchema homeSliderLayout = schema.create("HomeSliderLayout");
                homeSliderLayout.addField("date_position", String.class);
                homeSliderLayout.addField("date_color", String.class);
                homeSliderLayout.addField("text_color", String.class);
                homeSliderLayout.addField("has_bg_image", Boolean.TYPE, new FieldAttribute[0]);
                homeSliderLayout.addField("bg_color_grad_1", String.class);
                homeSliderLayout.addField("bg_color_grad_2", String.class);
                homeSliderLayout.addField("auto_start", Boolean.TYPE);
                homeSliderLayout.addField("timer", Integer.TYPE);
                // HomeLink has the same two fields as ItemLink but is a separate class, used only
                // by DynamicHomeScreenBody.link.
                RealmObjectSchema homeLink = schema.create("HomeLink");
                homeLink.addField("cannonical_name", String.class);
                homeLink.addField("section", String.class);
                RealmObjectSchema cardLayout = schema.create("CardLayout");
                cardLayout.addField("bg_color_grad_1", String.class);
                cardLayout.addField("bg_color_grad_2", String.class);
                cardLayout.addField("header_text_color", String.class);
                cardLayout.addField("button_text_color", String.class);
                cardLayout.addField("button_bg_color", String.class);
                cardLayout.addField("item_primary_color", String.class);
                cardLayout.addField("more_button_label", String.class);
                cardLayout.addField("label", String.class);
                cardLayout.addField("text_color", String.class);
                // PrimarySection and SecondarySection feed ParaMeter, which holds one primary
                // section and a list of secondary sections.
                RealmObjectSchema primarySection = schema.create("PrimarySection");
                primarySection.addField("key", String.class);
                primarySection.addField("_case", String.class);
                RealmObjectSchema secondary = schema.create("SecondarySection");
                secondary.addField("key", String.class);
                secondary.addField("icon", String.class);
                secondary.addField("type", String.class);
                RealmObjectSchema paramObj = schema.create("ParaMeter");
                paramObj.addRealmObjectField("primary_section", primarySection);
                paramObj.addRealmListField("secondary_section", secondary);
                RealmObjectSchema feedLayout = schema.create("FeedLayout");
                feedLayout.addField("has_image", Boolean.TYPE);
                // DynamicHomeScreenBody links six classes as single objects (slider_layout,
                // data_provider, card_layout, para_meter, feed_layout and shortcut) and HomeLink
                // as a list. Step 30 adds a seventh object link, graph_config.
                RealmObjectSchema dynamicBodyPart = schema.create("DynamicHomeScreenBody");
                dynamicBodyPart.addRealmObjectField("slider_layout", homeSliderLayout);
                dynamicBodyPart.addRealmObjectField("data_provider", homeDataProvider);
                dynamicBodyPart.addField("item_count", Integer.TYPE);
                dynamicBodyPart.addField("ref", String.class);
                dynamicBodyPart.addField("layout", String.class);
                dynamicBodyPart.addRealmListField("link", homeLink);
                dynamicBodyPart.addField("hover", Boolean.TYPE);
                dynamicBodyPart.addField("uuid", String.class);
                dynamicBodyPart.addField("index", Integer.TYPE);
                dynamicBodyPart.addRealmObjectField("card_layout", cardLayout);
                dynamicBodyPart.addRealmObjectField("para_meter", paramObj);
                dynamicBodyPart.addField("icon", String.class);
                dynamicBodyPart.addField("module_type", String.class);
                dynamicBodyPart.addField("module_view", String.class);
                dynamicBodyPart.addRealmObjectField("feed_layout", feedLayout);
                dynamicBodyPart.addField("on_load_scroll", Boolean.TYPE);
                dynamicBodyPart.addField("is_filter", Boolean.TYPE);
                dynamicBodyPart.addField("is_category", Boolean.TYPE);
                dynamicBodyPart.addField("header_label", String.class);
                dynamicBodyPart.addField("color", String.class);
                dynamicBodyPart.addField("bg_color", String.class);
                dynamicBodyPart.addRealmObjectField("shortcut", itemShortcuts);
                // DynamicHomeScreenMenu lists body parts, and DynamicHomeScreen below lists menus,
                // so the screen tree runs screen, then menu, then body. Of the three, only
                // DynamicHomeScreen has a primary key, uuid.
                RealmObjectSchema homeDynamicMenuSchema = schema.create("DynamicHomeScreenMenu");
                homeDynamicMenuSchema.addField("is_header", Boolean.TYPE);
                homeDynamicMenuSchema.addField("header_label", String.class);
                homeDynamicMenuSchema.addField("color", String.class);
                homeDynamicMenuSchema.addField("bg_color", String.class);
                homeDynamicMenuSchema.addField("layout", String.class);
                homeDynamicMenuSchema.addRealmListField("body", dynamicBodyPart);
                homeDynamicMenuSchema.addField("uuid", String.class);
                homeDynamicMenuSchema.addField("index", Integer.TYPE);
                // ButtonProperties is linked as properties from both FirstButton and SecondButton,
                // and ActionButtons holds one of each.
                RealmObjectSchema buttonPropertiesSchema = schema.create("ButtonProperties");
                buttonPropertiesSchema.addField("canonical", String.class);
                buttonPropertiesSchema.addField("type", String.class);
                buttonPropertiesSchema.addField("module", String.class);
                buttonPropertiesSchema.addField("screen", String.class);
                buttonPropertiesSchema.addField("url", String.class);
                buttonPropertiesSchema.addField("open_in", String.class);
                RealmObjectSchema firstButton = schema.create("FirstButton");
                firstButton.addField("icon", String.class);
                firstButton.addField("type", String.class);
                firstButton.addRealmObjectField("properties", buttonPropertiesSchema);
                RealmObjectSchema secondButton = schema.create("SecondButton");
                secondButton.addField("icon", String.class);
                secondButton.addField("type", String.class);
                secondButton.addRealmObjectField("properties", buttonPropertiesSchema);
                RealmObjectSchema actionButtons = schema.create("ActionButtons");
                actionButtons.addRealmObjectField("first_button", firstButton);
                actionButtons.addRealmObjectField("second_button", secondButton);
                RealmObjectSchema homeDynamicSchema = schema.create("DynamicHomeScreen");
                homeDynamicSchema.addField("label", String.class);
                homeDynamicSchema.addField("icon", String.class);
                homeDynamicSchema.addField("color", String.class);
                homeDynamicSchema.addField("layout", String.class);
                homeDynamicSchema.addField("type", String.class);
                homeDynamicSchema.addRealmListField("menu", homeDynamicMenuSchema);
                homeDynamicSchema.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
                homeDynamicSchema.addField("index", Integer.TYPE);
                homeDynamicSchema.addField("key", String.class);
                homeDynamicSchema.addRealmObjectField("action_buttons", actionButtons);
                // AnalaticsDatum_ is the shared element type of InnerDatum.data and
                // AnalaticsInnerDatum.data, so it is created before both.
                RealmObjectSchema analyticsDatumValueSchema = schema.create("AnalaticsDatum_");
                analyticsDatumValueSchema.addField("value", String.class);
                analyticsDatumValueSchema.addField("label", String.class);
                analyticsDatumValueSchema.addField("color", String.class);
                RealmObjectSchema innerDatum = schema.create("InnerDatum");
                innerDatum.addField("secondary_group", String.class);
                innerDatum.addRealmListField("data", analyticsDatumValueSchema);
                // Column and InnerDatum feed Datum, which is the element type of Accordian.data.
                // Accordian is keyed by uuid.
                RealmObjectSchema column = schema.create("Column");
                column.addField("label", String.class);
                RealmObjectSchema datum = schema.create("Datum");
                datum.addField("primary_group", String.class);
                datum.addRealmListField("columns", column);
                datum.addRealmListField("inner_data", innerDatum);
                RealmObjectSchema accordian = schema.create("Accordian");
                accordian.addField("status", Integer.TYPE);
                accordian.addRealmListField("data", datum);
                accordian.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
                accordian.addField("message", String.class);
                accordian.addField("fulldata", String.class);
                RealmObjectSchema analaticsInnerDatum = schema.create("AnalaticsInnerDatum");
                analaticsInnerDatum.addField("secondary_group", String.class);
                analaticsInnerDatum.addRealmListField("data", analyticsDatumValueSchema);
                RealmObjectSchema analyticsLayoutValue = schema.create("AnalaticsLayoutValue");
                analyticsLayoutValue.addField("value", String.class);
                analyticsLayoutValue.addField("label", String.class);
                analyticsLayoutValue.addField("color", String.class);
                // AnalaticsDatum holds the inner_data and layout lists and is the element type of
                // Analatics.data, which is keyed by uuid like Accordian and Cards.
                RealmObjectSchema analyticsDatum = schema.create("AnalaticsDatum");
                analyticsDatum.addField("max_value", String.class);
                analyticsDatum.addField("primary_group", String.class);
                analyticsDatum.addRealmListField("inner_data", analaticsInnerDatum);
                analyticsDatum.addRealmListField("layout", analyticsLayoutValue);
                RealmObjectSchema analytics = schema.create("Analatics");
                analytics.addField("status", Integer.TYPE);
                analytics.addRealmListField("data", analyticsDatum);
                analytics.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
                analytics.addField("message", String.class);
                analytics.addField("fulldata", String.class);
                // CardsInnerDatum, then CardsDatum, then Cards follows the same leaf-first order.
                // Step 29 adds last_updated to Cards, Analatics and Accordian.
                RealmObjectSchema cardsInnerDatum = schema.create("CardsInnerDatum");
                cardsInnerDatum.addField("sec_group", String.class);
                cardsInnerDatum.addField("value", String.class);
                RealmObjectSchema cardsDatum = schema.create("CardsDatum");
                cardsDatum.addField("primary_group", String.class);
                cardsDatum.addRealmListField("inner_data", cardsInnerDatum);
                RealmObjectSchema cardsBean = schema.create("Cards");
                cardsBean.addField("status", Integer.TYPE);
                cardsBean.addRealmListField("data", cardsDatum);
                cardsBean.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
                cardsBean.addField("message", String.class);
                cardsBean.addField("fulldata", String.class);
                // OfferinnerData pairs a key with a value and is listed by OfferInnerDataList,
                // which OffersBean lists in turn.
                RealmObjectSchema offerInnerSchema = schema.create("OfferinnerData");
                offerInnerSchema.addField("key", String.class);
                offerInnerSchema.addField("value", String.class);
                RealmObjectSchema offerInnerListSchema = schema.create("OfferInnerDataList");
                offerInnerListSchema.addRealmListField("inner_data", offerInnerSchema);
                RealmObjectSchema offerCardsSchema = schema.create("OffersBean");
                offerCardsSchema.addField("status", Integer.TYPE);
                offerCardsSchema.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
                offerCardsSchema.addField("message", String.class);
                offerCardsSchema.addRealmListField("data", offerInnerListSchema);
                offerCardsSchema.addField("fulldata", String.class);
                // FormCollectionGeneralSettings, created in step 10, gains is_linking here.
                RealmObjectSchema formCollectionGeneralSettings = schema.get("FormCollectionGeneralSettings");
                Objects.requireNonNull(formCollectionGeneralSettings);
                formCollectionGeneralSettings.addField("is_linking", String.class);
                // FormSettings and FormsStructureData are fetched so they can become list element
                // types on ColllectionMetaData below.
                RealmObjectSchema formsSetting = schema.get("FormSettings");
                RealmObjectSchema formsStructureData = schema.get("FormsStructureData");
                RealmObjectSchema collectionMetaData = schema.get("ColllectionMetaData");
                Objects.requireNonNull(collectionMetaData);
                // fields is dropped before it is added again with another element type, because a
                // class cannot hold two fields with the same name. The old links to
                // CollectionMetaDataFields objects go with the old field, and the new list starts
                // empty on each ColllectionMetaData object. The CollectionMetaDataFields objects
                // themselves stay in their own class.
                collectionMetaData.removeField("fields");
                collectionMetaData.addRealmListField("settings", formsSetting);
                collectionMetaData.addRealmListField("fields", formsStructureData);
                collectionMetaData.addField("version", String.class);
                // DynamicContactData holds an int id and four Strings. DynamicContactDataResponse,
                // keyed by uuid, wraps a list of them with status and message.
                RealmObjectSchema dynamicContactSchema = schema.create("DynamicContactData");
                dynamicContactSchema.addField("id", Integer.TYPE);
                dynamicContactSchema.addField("primaryField", String.class);
                dynamicContactSchema.addField("secondayField1", String.class);
                dynamicContactSchema.addField("secondayField2", String.class);
                dynamicContactSchema.addField("secondayField3", String.class);
                RealmObjectSchema dynamicContactResponseSchema = schema.create("DynamicContactDataResponse");
                dynamicContactResponseSchema.addField("status", Integer.TYPE);
                dynamicContactResponseSchema.addRealmListField("data", dynamicContactSchema);
                dynamicContactResponseSchema.addField("message", String.class);
                dynamicContactResponseSchema.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
                // The meeting classes are created leaf first. MMeetingData, MeetingCollection,
                // MeetingData and MeetingTask all come before NewMeetingSchedule, which links one
                // of each.
                RealmObjectSchema meetingDataSchema = schema.create("MMeetingData");
                meetingDataSchema.addField("activity", String.class);
                meetingDataSchema.addField("collection_unq_id", String.class);
                meetingDataSchema.addField("title", String.class);
                meetingDataSchema.addField("date", String.class);
                meetingDataSchema.addField("time_to", String.class);
                meetingDataSchema.addField("address", String.class);
                meetingDataSchema.addField("name", String.class);
                meetingDataSchema.addField("team", String.class);
                meetingDataSchema.addField("video", String.class);
                meetingDataSchema.addField("reminder", String.class);
                meetingDataSchema.addField("desc", String.class);
                meetingDataSchema.addField("attachment", String.class);
                meetingDataSchema.addField("unq_id", String.class);
                meetingDataSchema.addField("id", Integer.TYPE);
                RealmObjectSchema meetingCollSchema = schema.create("MeetingCollection");
                meetingCollSchema.addField("collection", String.class);
                meetingCollSchema.addField("col_id", String.class);
                // team_id is a list of primitive Strings, not of RealmString objects, so no
                // element class is needed for it.
                meetingCollSchema.addRealmListField("team_id", String.class);
                RealmObjectSchema meetingSchedule = schema.create("MeetingData");
                meetingSchedule.addField("meeting_title", String.class);
                meetingSchedule.addField("meeting_desc", String.class);
                meetingSchedule.addField("col_id", String.class);
                meetingSchedule.addRealmListField("team_id", String.class);
                meetingSchedule.addField("conference_by", String.class);
                meetingSchedule.addField("conference_link", String.class);
                meetingSchedule.addField("attachment", String.class);
                RealmObjectSchema meetingTask = schema.create("MeetingTask");
                meetingTask.addField("company_domain", String.class);
                meetingTask.addField("company", String.class);
                meetingTask.addField("activity_code", String.class);
                meetingTask.addField("activity_id", Integer.TYPE);
                meetingTask.addField("activity", String.class);
                meetingTask.addField("state", String.class);
                meetingTask.addField("id", Integer.TYPE);
                meetingTask.addField("stage", Integer.TYPE);
                meetingTask.addField("mobile_user", Integer.TYPE);
                RealmObjectSchema newMeetingSchedule = schema.create("NewMeetingSchedule");
                newMeetingSchedule.addField("every", String.class);
                newMeetingSchedule.addField("frequency", String.class);
                newMeetingSchedule.addField("is_stop", String.class);
                newMeetingSchedule.addField("next_timestamp", String.class);
                newMeetingSchedule.addField("start_date", String.class);
                newMeetingSchedule.addField("start_time", String.class);
                newMeetingSchedule.addField("task_state_name", String.class);
                newMeetingSchedule.addField("to_time", String.class);
                newMeetingSchedule.addField("minute_before", String.class);
                newMeetingSchedule.addField("schedule_for", String.class);
                newMeetingSchedule.addRealmObjectField("task", meetingTask);
                newMeetingSchedule.addRealmObjectField("meeting_data", meetingSchedule);
                newMeetingSchedule.addField("is_meeting", Boolean.TYPE);
                newMeetingSchedule.addRealmObjectField("m_meeting_data", meetingDataSchema);
                newMeetingSchedule.addRealmObjectField("collection", meetingCollSchema);
                newMeetingSchedule.addField("send_to_mobile_timestamp", String.class);
                // uuid is the primary key of NewMeetingSchedule. Step 30 replaces its
                // collectionUnqId field with collection_unq_id.
                newMeetingSchedule.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
                newMeetingSchedule.addField("collectionUnqId", String.class);
                newMeetingSchedule.addField("col_id", String.class);
                newMeetingSchedule.addField("repeat", String.class);
                RealmObjectSchema offersBeanSchema = schema.get("OffersBean");
                Objects.requireNonNull(offersBeanSchema);
                offersBeanSchema.removeField("data");
                offersBeanSchema.addRealmListField("data", offerInnerListSchema);
                // TOKEN is a nullable String on LoginUser, so existing user rows hold null in it
                // after the upgrade.
                RealmObjectSchema loginUserSchema = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema);
                loginUserSchema.addField("TOKEN", String.class);
                RealmObjectSchema quizAnalyticsSchema = schema.get("QuizAnalytics");
                Objects.requireNonNull(quizAnalyticsSchema);
                quizAnalyticsSchema.addField("level_id", String.class);
                quizAnalyticsSchema.addField("topic_id", String.class);
                RealmObjectSchema quizMetaAnalyticsSchema = schema.get("QuizMetaAnalytics");
                Objects.requireNonNull(quizMetaAnalyticsSchema);
                // After removePrimaryKey, quiz_id stays as a String field but no longer has to be
                // unique. Several QuizMetaAnalytics records can then share one quiz_id, each
                // carrying the level_id and topic_id added in step 27.
                quizMetaAnalyticsSchema.removePrimaryKey();
                // MeetingConfig holds seven String settings and is linked from
                // FormGeneralSettings.meeting_config at the end of this block.
                RealmObjectSchema meetingConfig = schema.create("MeetingConfig");
                meetingConfig.addField("duration", String.class);
                meetingConfig.addField("confirmation_by", String.class);
                meetingConfig.addField("collection_cann_name", String.class);
                meetingConfig.addField("default_venue", String.class);
                meetingConfig.addField("comm_interface_col", String.class);
                meetingConfig.addField("template", String.class);
                meetingConfig.addField("minute_before", String.class);
                RealmObjectSchema assignedQuizSchema = schema.get("AssignedQuiz");
                Objects.requireNonNull(assignedQuizSchema);
                assignedQuizSchema.addField("level_id", String.class);
                assignedQuizSchema.addField("topic_id", String.class);
                // These six classes are fetched by name to serve as targets for list and object
                // fields on CollectionMetaDataFields. MediaSettings, Dependent and
                // MastersSelectionOptions are not created by any block in this method.
                RealmObjectSchema realmObjectRealmString = schema.get("RealmString");
                RealmObjectSchema mediaSettings = schema.get("MediaSettings");
                RealmObjectSchema dependent = schema.get("Dependent");
                RealmObjectSchema mastersSelectionOptions = schema.get("MastersSelectionOptions");
                RealmObjectSchema formArithmeticData = schema.get("FormArithmeticData");
                RealmObjectSchema formStructureQRCodeSettings = schema.get("FormStructureQRCodeSettings");
                RealmObjectSchema collectionMeta = schema.get("CollectionMetaDataFields");
                Objects.requireNonNull(collectionMeta);
                // Sixty-seven additions follow. From is_acknowledgement_page onward, many of the
                // names match fields that FormsStructureData gained in steps 1 to 27, with the
                // same types and link targets. Each name has to be new to
                // CollectionMetaDataFields, because addField fails on a name the class already
                // has.
                collectionMeta.addField("default_value", String.class);
                collectionMeta.addField("min_length", String.class);
                collectionMeta.addField("max_length", String.class);
                collectionMeta.addField("access", String.class);
                collectionMeta.addField("info", String.class);
                collectionMeta.addField("is_read_only", String.class);
                collectionMeta.addField("is_required", String.class);
                collectionMeta.addField("score_filled", String.class);
                collectionMeta.addField("score_empty", String.class);
                collectionMeta.addField("rating_number", String.class);
                collectionMeta.addField("step_size", String.class);
                collectionMeta.addField("collection", String.class);
                collectionMeta.addField("collection_item", String.class);
                collectionMeta.addField("collection_used_for", String.class);
                collectionMeta.addRealmListField("collection_state", realmObjectRealmString);
                collectionMeta.addField("order_field_type", String.class);
                collectionMeta.addRealmListField("state", realmObjectRealmString);
                collectionMeta.addRealmObjectField("media_Settings", mediaSettings);
                collectionMeta.addRealmListField("dependency", dependent);
                collectionMeta.addRealmListField("options", mastersSelectionOptions);
                collectionMeta.addField("is_acknowledgement_page", String.class);
                collectionMeta.addField("acknowledgement_text", String.class);
                collectionMeta.addField("acknowledgement_page_url", String.class);
                collectionMeta.addField("payment_field", String.class);
                collectionMeta.addField("aadhaar_unq_id", String.class);
                collectionMeta.addField("aadhaar_type", String.class);
                collectionMeta.addField("aadhaar_by", String.class);
                collectionMeta.addField("is_bind_aadhaar", String.class);
                collectionMeta.addField("aadhaar_response_field", String.class);
                collectionMeta.addField("aadhaar_interface_code", String.class);
                collectionMeta.addField("remaining_states_as", String.class);
                collectionMeta.addField("is_order_package_key", String.class);
                collectionMeta.addRealmObjectField("arithmetic", formArithmeticData);
                collectionMeta.addField("decimal_point", String.class);
                collectionMeta.addField("source", String.class);
                collectionMeta.addField("ac_collection", String.class);
                collectionMeta.addField("ac_collection_item", String.class);
                collectionMeta.addField("ac_parent_field", String.class);
                collectionMeta.addField("ac_interface_group", String.class);
                collectionMeta.addField("ac_interface_order", String.class);
                collectionMeta.addField("ac_allow_add_missing_data", String.class);
                collectionMeta.addField("acknowledgement_type", String.class);
                collectionMeta.addField("acknowledgement_page_text", String.class);
                collectionMeta.addRealmListField("file_types", realmObjectRealmString);
                collectionMeta.addField("is_regular_expression", String.class);
                collectionMeta.addField("regular_expression", String.class);
                collectionMeta.addField("api", String.class);
                collectionMeta.addField("api_usage_type", String.class);
                collectionMeta.addField("api_key", String.class);
                collectionMeta.addField("is_api_input_required", String.class);
                collectionMeta.addField("is_api_trigger", String.class);
                collectionMeta.addField("api_output_type", String.class);
                collectionMeta.addField("api_event", String.class);
                collectionMeta.addField("output_subtype", String.class);
                collectionMeta.addRealmListField("qr_code", formStructureQRCodeSettings);
                collectionMeta.addField("api_type", String.class);
                collectionMeta.addField("api_communication", String.class);
                collectionMeta.addField("api_communication_field", String.class);
                collectionMeta.addField("is_bar_code", String.class);
                collectionMeta.addField("is_mask_input", String.class);
                collectionMeta.addField("mask", String.class);
                collectionMeta.addField("regular_expression_placeholder", String.class);
                collectionMeta.addField("default_type", String.class);
                collectionMeta.addField("is_audio_input", String.class);
                collectionMeta.addField("sub_label", String.class);
                collectionMeta.addField("is_allow_edit_image", String.class);
                collectionMeta.addField("date_format", String.class);
                // FormGeneralSettings is fetched again into a variable that belongs to this block.
                // meeting_config links the MeetingConfig created above.
                RealmObjectSchema formGeneralSettingsSchema = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema);
                formGeneralSettingsSchema.addField("is_meeting", String.class);
                formGeneralSettingsSchema.addRealmObjectField("meeting_config", meetingConfig);
                version++;
            }
            // The version-29 block adds last_updated to Cards, Analatics and Accordian, all three
            // created in step 28.
            if (version == 29L) {
                RealmObjectSchema cardsSchema = schema.get("Cards");
                Objects.requireNonNull(cardsSchema);
                cardsSchema.addField("last_updated", String.class);
                RealmObjectSchema analyticsSchema = schema.get("Analatics");
                Objects.requireNonNull(analyticsSchema);
                analyticsSchema.addField("last_updated", String.class);
                RealmObjectSchema accordianBean = schema.get("Accordian");
                Objects.requireNonNull(accordianBean);
                accordianBean.addField("last_updated", String.class);
                version++;
            }
            // The version-30 block extends the home screen classes from step 28 and the meeting,
            // call recording and workflow classes. It creates the workflow metadata, timeline,
            // permission and graph configuration classes.
            if (version == 30L) {
                RealmObjectSchema itemShortcutsSchema = schema.get("ItemsShortcuts");
                Objects.requireNonNull(itemShortcutsSchema);
                itemShortcutsSchema.addField("open_in", String.class);
                itemShortcutsSchema.addField("link", String.class);
                itemShortcutsSchema.addField("tab", String.class);
                itemShortcutsSchema.addField("header", String.class);
                itemShortcutsSchema.addField("section", String.class);
                // WorkFlowMetaForwardState and WorkFlowMetaBackwardState have identical fields but
                // are separate classes. WorkFlowMeta links one of each and is attached to WorkFlow
                // as meta.
                RealmObjectSchema workFlowMetaForward = schema.create("WorkFlowMetaForwardState");
                workFlowMetaForward.addField("id", String.class);
                workFlowMetaForward.addField("label", String.class);
                RealmObjectSchema workFlowMetaBackward = schema.create("WorkFlowMetaBackwardState");
                workFlowMetaBackward.addField("id", String.class);
                workFlowMetaBackward.addField("label", String.class);
                RealmObjectSchema meta = schema.create("WorkFlowMeta");
                meta.addRealmObjectField("forward_state", workFlowMetaForward);
                meta.addRealmObjectField("backward_state", workFlowMetaBackward);
                meta.addField("icon", String.class);
                RealmObjectSchema companySchema = schema.get("Company");
                Objects.requireNonNull(companySchema);
                companySchema.addField("is_target", String.class);
                companySchema.addField("is_meeting_module", String.class);
                RealmObjectSchema workflowCanMoveTo = schema.create("WorkflowCanMoveTo");
                workflowCanMoveTo.addField("auto_id", Integer.TYPE);
                workflowCanMoveTo.addField("label", String.class);
                RealmObjectSchema workFlowSchema3 = schema.get("WorkFlow");
                Objects.requireNonNull(workFlowSchema3);
                workFlowSchema3.addRealmObjectField("meta", meta);
                workFlowSchema3.addRealmListField("can_move_to", workflowCanMoveTo);
                // allowed_states is a list of primitive ints, so WfPermission needs no element
                // class for it. No other class in this method links to WfPermission.
                RealmObjectSchema wfPermissionSchema = schema.create("WfPermission");
                wfPermissionSchema.addField("w_id", String.class);
                wfPermissionSchema.addRealmListField("allowed_states", Integer.TYPE);
                // TaskTimeline is keyed by task_unq_id and owns a list of TaskTimelineData
                // records, which gives one timeline per task.
                RealmObjectSchema taskTimelineDataSchema = schema.create("TaskTimelineData");
                taskTimelineDataSchema.addField("auto_id", String.class);
                taskTimelineDataSchema.addField("username", String.class);
                taskTimelineDataSchema.addField("operation", String.class);
                taskTimelineDataSchema.addField("message", String.class);
                taskTimelineDataSchema.addField("timestamp", String.class);
                RealmObjectSchema taskTimelineSchema = schema.create("TaskTimeline");
                taskTimelineSchema.addField("task_unq_id", String.class, FieldAttribute.PRIMARY_KEY);
                taskTimelineSchema.addRealmListField("records", taskTimelineDataSchema);
                RealmObjectSchema taskMetaDataSchema = schema.get("TaskMetaData");
                Objects.requireNonNull(taskMetaDataSchema);
                taskMetaDataSchema.addField("title", String.class);
                taskMetaDataSchema.addField("tags", String.class);
                // comments_count is added as a primitive int without a setNullable call. Realm
                // creates fields of primitive type as required, so existing tasks read 0 for it.
                taskMetaDataSchema.addField("comments_count", Integer.TYPE);
                taskMetaDataSchema.addField("field_id", String.class);
                taskMetaDataSchema.addField("created_by_full_name", String.class);
                taskMetaDataSchema.addField("modified_by_full_name", String.class);
                taskMetaDataSchema.addField("assigned_user_full_name", String.class);
                RealmObjectSchema formGeneralSettingsSchema = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema);
                formGeneralSettingsSchema.addField("is_tat_allow", Boolean.TYPE);
                RealmObjectSchema callSmsCaptureFieldsOptionsSchema = schema.create("SMSCallCaptureFieldsOptions");
                callSmsCaptureFieldsOptionsSchema.addField("label", String.class);
                callSmsCaptureFieldsOptionsSchema.addField("value", String.class);
                callSmsCaptureFieldsOptionsSchema.addField("icon", String.class);
                // SMSCallDataCaptureFields lists SMSCallCaptureFieldsOptions and is in turn listed
                // by SMSCallRecording.data_capture_fields below.
                RealmObjectSchema callSmsDataCaptureFieldsSchema = schema.create("SMSCallDataCaptureFields");
                callSmsDataCaptureFieldsSchema.addField("is_system", Boolean.TYPE);
                callSmsDataCaptureFieldsSchema.addField("interface_id", Integer.TYPE);
                callSmsDataCaptureFieldsSchema.addField("icon", String.class);
                callSmsDataCaptureFieldsSchema.addField("sub_type", String.class);
                callSmsDataCaptureFieldsSchema.addField("column_name", String.class);
                callSmsDataCaptureFieldsSchema.addField("label_name", String.class);
                callSmsDataCaptureFieldsSchema.addRealmListField("options", callSmsCaptureFieldsOptionsSchema);
                callSmsDataCaptureFieldsSchema.addField("category", String.class);
                RealmObjectSchema callHistoryRecordingSchema = schema.get("SMSCallRecording");
                Objects.requireNonNull(callHistoryRecordingSchema);
                callHistoryRecordingSchema.addField("last_name", String.class);
                callHistoryRecordingSchema.addField("module_binding", String.class);
                callHistoryRecordingSchema.addRealmListField("data_capture_fields", callSmsDataCaptureFieldsSchema);
                RealmObjectSchema userInformation = schema.get("LoginUser");
                Objects.requireNonNull(userInformation);
                userInformation.addField("is_manager", String.class);
                // collectionUnqId is removed and collection_unq_id is added as a new field instead
                // of being renamed. Existing NewMeetingSchedule objects start with a null
                // collection_unq_id, and the old values are not carried over.
                RealmObjectSchema newMeetingSchedule2 = schema.get("NewMeetingSchedule");
                Objects.requireNonNull(newMeetingSchedule2);
                newMeetingSchedule2.removeField("collectionUnqId");
                newMeetingSchedule2.addField("collection_unq_id", String.class);
                // CardGraphData is keyed by uuid and stores one String payload. GraphConfig is
                // linked further down from DynamicHomeScreenBody.graph_config.
                RealmObjectSchema cardGraphDataSchema = schema.create("CardGraphData");
                cardGraphDataSchema.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
                cardGraphDataSchema.addField("data", String.class);
                RealmObjectSchema graphConfigBean = schema.create("GraphConfig");
                graphConfigBean.addField("auto_id", Integer.TYPE);
                graphConfigBean.addField("report_name", String.class);
                graphConfigBean.addField("graph_type", String.class);
                graphConfigBean.addField("refresh_interval", Integer.TYPE);
                graphConfigBean.addField("is_dynamic_params", Boolean.TYPE);
                graphConfigBean.addField("max_interval", Integer.TYPE);
                graphConfigBean.addField("form_id", Integer.TYPE);
                graphConfigBean.addField("canonical_name", String.class);
                graphConfigBean.addField("f_type", String.class);
                // CardLayout and DynamicHomeScreenBody were created in step 28. The graph fields
                // added here let each body part point at one GraphConfig.
                RealmObjectSchema cardLayoutSchema = schema.get("CardLayout");
                Objects.requireNonNull(cardLayoutSchema);
                cardLayoutSchema.addField("size", String.class);
                RealmObjectSchema dynamicHomeBody = schema.get("DynamicHomeScreenBody");
                Objects.requireNonNull(dynamicHomeBody);
                dynamicHomeBody.addField("is_graphical_data", Boolean.TYPE);
                dynamicHomeBody.addField("graph_id", Integer.TYPE);
                dynamicHomeBody.addField("icon_type", String.class);
                dynamicHomeBody.addField("icon_url", String.class);
                dynamicHomeBody.addField("graph_description", String.class);
                dynamicHomeBody.addRealmObjectField("graph_config", graphConfigBean);
                // HomeMapping from step 28 gains mapped_collection_col and mapped_user_field
                // beside its existing display fields.
                RealmObjectSchema homeMappingSchema = schema.get("HomeMapping");
                Objects.requireNonNull(homeMappingSchema);
                homeMappingSchema.addField("mapped_collection_col", String.class);
                homeMappingSchema.addField("mapped_user_field", String.class);
                version++;
            }
            // The version-31 block is the last in the chain, so nothing reads the counter after
            // it.
            if (version == 31L) {
                RealmObjectSchema realmObjectRealmString2 = schema.get("RealmString");
                // The permissions nest three levels, built leaf first: CollectionPermission inside
                // CollectionDataPermission inside GroupPermission, which LoginUser lists as
                // group_permissions.
                RealmObjectSchema collectionPermission = schema.create("CollectionPermission");
                collectionPermission.addField("name", String.class);
                collectionPermission.addField("label", String.class);
                collectionPermission.addField("isPermit", String.class);
                RealmObjectSchema collectionsPermission = schema.create("CollectionDataPermission");
                collectionsPermission.addField("name", String.class);
                collectionsPermission.addField("code", String.class);
                collectionsPermission.addRealmListField("permissions", collectionPermission);
                RealmObjectSchema groupPermission = schema.create("GroupPermission");
                groupPermission.addField("module", String.class);
                groupPermission.addRealmListField("permissions", collectionsPermission);
                RealmObjectSchema loginUserSchema = schema.get("LoginUser");
                Objects.requireNonNull(loginUserSchema);
                loginUserSchema.addRealmListField("group_permissions", groupPermission);
                loginUserSchema.addField("allow_call_sync", String.class);
                loginUserSchema.addField("allow_sms_sync", String.class);
                loginUserSchema.addField("is_mandatory_sms_sync", String.class);
                loginUserSchema.addField("is_mandatory_call_sync", String.class);
                loginUserSchema.addField("reporting_to_name", String.class);
                loginUserSchema.addField("business_unit", String.class);
                // FormTerritories appears only here and is not created in this method, so the file
                // must already contain it.
                RealmObjectSchema formTerritorySchema = schema.get("FormTerritories");
                Objects.requireNonNull(formTerritorySchema);
                formTerritorySchema.addField("language", String.class);
                RealmObjectSchema multiLanguageSettings = schema.create("MultiLanguageSettings");
                multiLanguageSettings.addRealmListField("langs", realmObjectRealmString2);
                multiLanguageSettings.addField("mode", String.class);
                RealmObjectSchema collectionState = schema.create("CollectionState");
                collectionState.addField("label", String.class);
                collectionState.addField("color", String.class);
                collectionState.addField("value", String.class);
                // FormGeneralSettings gains one MultiLanguageSettings object, a col_states list of
                // CollectionState and the primitive boolean is_multilingual_allow, which reads
                // false on existing rows.
                RealmObjectSchema formGeneralSettingsSchema = schema.get("FormGeneralSettings");
                Objects.requireNonNull(formGeneralSettingsSchema);
                formGeneralSettingsSchema.addRealmObjectField("multilingual_settings", multiLanguageSettings);
                formGeneralSettingsSchema.addRealmListField("col_states", collectionState);
                formGeneralSettingsSchema.addField("is_col_states", String.class);
                formGeneralSettingsSchema.addField("is_multilingual_allow", Boolean.TYPE);
                // MultiLanguageLabels pairs a language with a label and is listed by
                // FormsStructureData.multilingual_labels.
                RealmObjectSchema multiLangLabels = schema.create("MultiLanguageLabels");
                multiLangLabels.addField("language", String.class);
                multiLangLabels.addField("label", String.class);
                RealmObjectSchema formsStructureDataSchema = schema.get("FormsStructureData");
                Objects.requireNonNull(formsStructureDataSchema);
                formsStructureDataSchema.addRealmListField("multilingual_labels", multiLangLabels);
                RealmObjectSchema manualTaskMetaDataSchema = schema.get("ManualTaskMetaData");
                Objects.requireNonNull(manualTaskMetaDataSchema);
                manualTaskMetaDataSchema.addField("col_unq_id", String.class);
                // NotificationData, first extended in step 4, gains the primitive boolean isRead
                // and five Strings. Existing notifications read isRead as false.
                RealmObjectSchema notificationDataSchema = schema.get("NotificationData");
                Objects.requireNonNull(notificationDataSchema);
                notificationDataSchema.addField("isRead", Boolean.TYPE);
                notificationDataSchema.addField("module", String.class);
                notificationDataSchema.addField("type", String.class);
                notificationDataSchema.addField("canonical", String.class);
                notificationDataSchema.addField("screen", String.class);
                notificationDataSchema.addField("territory", String.class);
            }
        } catch (Exception e) {
            // The exception is printed and then passed on to Realm, so a step that stopped partway
            // through its changes fails the whole upgrade.
            e.printStackTrace();
            // e is typed as Exception and migrate declares no checked exceptions, so e is wrapped
            // in a RuntimeException that keeps it as the cause.
            throw new RuntimeException(e);
        }
    }
}
