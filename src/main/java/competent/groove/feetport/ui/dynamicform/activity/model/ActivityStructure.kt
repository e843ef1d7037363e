package competent.groove.feetport.ui.dynamicform.activity.model

/**
 * One field of a task form as the form page shows it: where its value is stored (the column,
 * which is also its key and name), its label, its interface type and options, and the value
 * being filled. The autocomplete lookups read the collection settings through a() to e() and r0().
 */
class ActivityStructure(
    val id: String?,
    val key: String,
    val fieldName: String?,
    val fieldKey: String?,
    val structureId: String?,
    val order_type_name: String?,
    val interfaceId: String?,
    val options: List<String>?,
    val required: Boolean,
    val groupId: String? = null,
    val order: String? = null,
    val fileName: String? = fieldName,
    private val allowAddMissing: String? = null,
    private val collection: String? = null,
    private val columnName: String? = fieldName,
    private val interfaceOrder: String? = null,
    private val dependent: Boolean = false,
    val subType: String? = null,
    val orientation: String? = null,
    val mask: String? = null,
    val dateFormat: String? = null,
    val acknowledgementUrl: String? = null,
    val acknowledgementText: String? = null,
    val audioInput: Boolean = false,
    /** Whether a captured photo may be drawn on (the camera hands it to SignatureImage). */
    val editImage: Boolean = false
) {
    /** The value being filled; "" while empty. */
    var value: String = ""

    /** The value before the last change, to go back to when a change is not confirmed. */
    var previousValue: String? = null

    /** Whether other fields depend on this one's value. */
    fun hasDependency(): Boolean = dependent

    /** "true" when a value missing from the collection may be added. */
    fun a(): String? = allowAddMissing

    /** The collection searched for suggestions. */
    fun b(): String? = collection

    /** The collection column searched. */
    fun c(): String? = columnName

    /** The group of chained lookups this field belongs to. */
    fun d(): String? = groupId

    /** The field's level in its lookup group; levels below it are sent as parents. */
    fun e(): String? = interfaceOrder

    /** The interface type sent with a lookup. */
    fun r0(): String? = interfaceId
}
