/*
 * Turns three kinds of input into rows for CollectionDetailView: the items of a
 * CustomerDetailData, the "data" array of a JSON object, and the values map of a BeatPlanItem laid
 * out by stored metadata. Each path builds a list of CollectionDetailModel and passes it to
 * showCollectionDetails, together with header values, header labels and two heading values. On a
 * failure the view gets empty lists instead. prepareModelList first asks DataManager for
 * collection metadata by collection_name, and asks for forms metadata by the same name only when
 * that returns null. Both branches walk the metadata fields in order and read each value from
 * valuesMap by column name. The methods share only dataManager and mvpView, so they can run in any
 * order while mvpView is non-null, which their !! calls require.
 */
package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.ColllectionMetaData;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.view.CollectionDetailView;
import competent.groove.feetport.ui.collection.model.CollectionDetailModel;
import competent.groove.feetport.utils.ValueKeys;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Built by injection from a DataManager and a PrefsDataManager. The view comes from BasePresenter
 * as mvpView. All three methods report through showCollectionDetails, and each catch block passes
 * empty lists and empty headings.
 */
class CollectionDetailPresenter @Inject constructor(mDataManager: DataManager, mPrefsManager: PrefsDataManager)
    : BasePresenter<CollectionDetailView>() {
    /**
     * Read only by prepareModelList, for its collection and forms metadata lookups.
     */
    private var dataManager: DataManager = mDataManager

    /**
     * Copies five properties of each item into a new model, keeping the items' order. This source
     * has no header data, so the header lists are always empty and both headings are "". A null
     * items list makes the first !! throw, and the catch shows an empty list.
     */
    fun presentCustomerDetails(data: CustomerDetailData) {
        try {
            var listCollectionResponse: ArrayList<CollectionDetailModel> = ArrayList<CollectionDetailModel>()
            // The range 0..size - 1 is 0..-1 for an empty items list. That range has no steps, so
            // the view gets an empty list rather than an error.
            for (i in 0..data.items!!.size - 1) {
                val collectionDetailModel = CollectionDetailModel().apply {
                    fieldValue = data.items!!.get(i).fieldValue
                    icon = data.items!!.get(i).icon
                    // Concatenating with "" turns whatever interfaceId holds into a String. For
                    // example, 7 becomes "7", and a null becomes the text "null".
                    interfaceId = "" + data.items!!.get(i).interfaceId
                    labelName = data.items!!.get(i).labelName
                    subType = data.items!!.get(i).subType
                }
                listCollectionResponse.add(collectionDetailModel)
            }
            mvpView!!.showCollectionDetails(listCollectionResponse, ArrayList<String>(), ArrayList<String>(),
                    "", "")
        } catch (e: Exception) {
            // Any failure while building, such as items being null, drops the rows built so far.
            // The view is sent an empty list instead.
            e.printStackTrace()
            mvpView!!.showCollectionDetails(ArrayList<CollectionDetailModel>(), ArrayList<String>(),
                    ArrayList<String>(), "", "")
        }
    }

    /**
     * Reads the "data" array. Each element gives field_value, icon, interface_id, label_name and
     * sub_type. getJSONArray throws if "data" is missing or not an array, and getJSONObject throws
     * for an element that is not an object. Both cases end in the catch with an empty list. Keys
     * missing from an element do not throw, because the opt getters return defaults.
     */
    fun presentJsonDetails(data: JSONObject) {
        try {
            var jsArray = data.getJSONArray("data")
            var listCollectionResponse: ArrayList<CollectionDetailModel> = ArrayList<CollectionDetailModel>()

            // An empty "data" array gives an empty range here, so the view gets an empty list.
            for (i in 0..jsArray.length() - 1) {
                val collectionDetailModel = CollectionDetailModel().apply {
                    // optString returns "" for a missing key, so a missing field_value becomes ""
                    // and does not fail.
                    fieldValue = "" + jsArray.getJSONObject(i).optString("field_value")
                    icon = "" + jsArray.getJSONObject(i).optString("icon")
                    // optInt returns 0 for a missing key, so a missing interface_id is stored as
                    // "0". An interface_id of 12 is stored as "12".
                    interfaceId = "" + jsArray.getJSONObject(i).optInt("interface_id")
                    labelName = "" + jsArray.getJSONObject(i).optString("label_name")
                    subType = "" + jsArray.getJSONObject(i).optString("sub_type")
                }
                listCollectionResponse.add(collectionDetailModel)
            }
            mvpView!!.showCollectionDetails(listCollectionResponse, ArrayList<String>(), ArrayList<String>(),
                    "", "")
        } catch (e: Exception) {
            e.printStackTrace()
            mvpView!!.showCollectionDetails(ArrayList<CollectionDetailModel>(), ArrayList<String>(),
                    ArrayList<String>(), "", "")
        }
    }

    /**
     * Builds three outputs from one BeatPlanItem: detail rows, header values and header labels.
     * The headings come from the collection metadata's header and sub header columns, or from the
     * forms metadata's first two priority fields. Each field's kind is chosen by comparing its
     * interface id, ignoring case, with ValueKeys constants.
     */
    fun prepareModelList(dataModel: BeatPlanItem) {

        try {

            Timber.d("beatActionDataModel getCollection_name  " + dataModel.collection_name)
            var colllectionMetaData: ColllectionMetaData?
            var formsMetaData: FormsMetaData?
            colllectionMetaData = dataManager.getCollectionMeta(dataModel.collection_name!!)
            // valuesMap may be null. Inside the loop it is read with !! only within try blocks, so
            // a null map leaves each fieldValue unassigned and the loop continues. The final view
            // call then throws, and the outer catch shows empty lists.
            var valuesMap = dataModel.valuesMap

            if (colllectionMetaData == null) {

                // Fallback when no collection metadata exists for the name. If this lookup also
                // returns null, the loop below throws and the outer catch shows an empty
                // list.
                formsMetaData = dataManager.getFormsMetaByCanonical(dataModel.collection_name!!)
                Timber.d("beatActionDataModel valuesMap  " + valuesMap)
                Timber.d("beatActionDataModel formsMetaData  " + formsMetaData)


                // The two header lists grow in pairs: each value is added together with its label.
                // So index k in one list always matches index k in the other.
                var listCollectionResponse: ArrayList<CollectionDetailModel> = ArrayList<CollectionDetailModel>()
                var listHeaderValues: ArrayList<String> = ArrayList<String>()
                var listHeaderLabelValues: ArrayList<String> = ArrayList<String>()

                // Fields are visited in metadata order, which is the order the rows reach the
                // view. A null field list makes getFields()!! throw, which ends in the outer
                // catch.
                for (i in 0..formsMetaData!!.getFields()!!.size - 1) {

                    // A field whose interface id equals code5 or headerCode, ignoring case,
                    // becomes a header entry. Every other field becomes a detail row.
                    if((!formsMetaData!!.getFields()!!.get(i).getInterface_id().equals(ValueKeys.code5, true)) && (!formsMetaData!!.getFields()!!.get(i).getInterface_id().equals(ValueKeys.headerCode, true))){
                        val collectionDetailModel = CollectionDetailModel().apply {
                            // The value source depends on the interface id. code42 and code43 may
                            // join several columns into one value; any other id reads the single
                            // column_name.
                            if(formsMetaData!!.getFields()!!.get(i).getInterface_id().equals(ValueKeys.code42, true)){
                                try {
                                    // A code42 field with no sub type reads column_name directly,
                                    // like an ordinary field.
                                    if(formsMetaData!!.getFields()!!.get(i).getSub_type()!=null){
                                        if(formsMetaData!!.getFields()!!.get(i).getSub_type().equals("multiple",true)){
                                            // The first part counts only when its flag is "true",
                                            // in any case; otherwise the join starts from "". For
                                            // example, flags first=true, middle=false, last=true
                                            // with column values "A" and "C" give "A C". If first
                                            // is flagged but its column is missing from valuesMap,
                                            // the start is null. With no later part flagged,
                                            // fieldValue then stays null.
                                            var multiValue: String? = if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getFirst()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getFirst().equals("true",true)) valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getFirst_column()] else ""
                                            if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getMiddle()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getMiddle().equals("true",true)){
                                                // Missing or empty parts are skipped, so a first
                                                // value "A" with a flagged middle column absent
                                                // from valuesMap gives "A", and a result never
                                                // starts with a space.
                                                multiValue = joinPart(multiValue, valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getMiddle_column()])
                                            }
                                            // Last is joined after middle, so the order is always
                                            // first, middle, last, whatever the order inside
                                            // valuesMap.
                                            if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getLast()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getLast().equals("true",true)){
                                                multiValue = joinPart(multiValue, valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getLast_column()])
                                            }
                                            Timber.d("prepareModelList multi_name_value name "+multiValue)
                                            fieldValue = multiValue
                                        }else{
                                            Timber.d("prepareModelList name "+formsMetaData!!.getFields()!!.get(i).getColumn_name())
                                            // A sub type other than "multiple" reads one column,
                                            // just like the null sub type case below.
                                            fieldValue = valuesMap!![formsMetaData!!.getFields()!!.get(i).getColumn_name()]
                                        }
                                    }else{
                                        Timber.d("prepareModelList name"+formsMetaData!!.getFields()!!.get(i).getColumn_name())
                                        fieldValue = valuesMap!![formsMetaData!!.getFields()!!.get(i).getColumn_name()]
                                    }
                                } catch (e: Exception) {
                                    // A failure here, such as null sub_fields on a "multiple"
                                    // field, leaves fieldValue unassigned. The label, interface
                                    // id, sub type and icon are still copied below, and the row is
                                    // still added.
                                    e.printStackTrace()
                                }
                            }
                            else if(formsMetaData!!.getFields()!!.get(i).getInterface_id().equals(ValueKeys.code43, true)){
                                try {
                                    Timber.d("prepareModelList "+formsMetaData!!.getFields()!!.get(i).getColumn_name())
                                    // A null sub type and a sub type other than "multiple" share
                                    // this single test, so both fall through to reading
                                    // column_name.
                                    if(formsMetaData!!.getFields()!!.get(i).getSub_type()!=null && formsMetaData!!.getFields()!!.get(i).getSub_type().equals("multiple",true)){
                                        // Address parts are joined in fixed order: address1,
                                        // address2, city, state, pincode, country, each only when
                                        // its flag reads "true". Missing or empty parts are
                                        // skipped, as for names.
                                        var multiValue: String? = if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getAddress1()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getAddress1().equals("true",true)) valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getAddress1_column()] else ""
                                        if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getAddress2()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getAddress2().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getAddress2_column()])
                                        }
                                        if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getCity()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getCity().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getCity_column()])
                                        }
                                        if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getState()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getState().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getState_column()])
                                        }
                                        if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getPincode()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getPincode().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getPincode_column()])
                                        }
                                        if(formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getCountry()!=null && formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getCountry().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![formsMetaData!!.getFields()!!.get(i).getSub_fields()!!.getCountry_column()])
                                        }
                                        fieldValue = multiValue
                                        Timber.d("prepareModelList multi_name_value address "+multiValue)
                                    }else{
                                        Timber.d("prepareModelList address "+formsMetaData!!.getFields()!!.get(i).getColumn_name())
                                        fieldValue = valuesMap!![formsMetaData!!.getFields()!!.get(i).getColumn_name()]
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                // Any other detail field maps one column to one value. A column
                                // absent from valuesMap gives null.
                                try {
                                    Timber.d("prepareModelList "+formsMetaData!!.getFields()!!.get(i).getColumn_name())
                                    fieldValue = valuesMap!![formsMetaData!!.getFields()!!.get(i).getColumn_name()]
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }


                        }
                        // Each metadata property is copied in its own try. A failing getter
                        // therefore skips only its own property, and the row is still added.
                        try {
                            collectionDetailModel.labelName = formsMetaData!!.getFields()!![i].getLabel_name()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            collectionDetailModel.interfaceId = formsMetaData!!.getFields()!![i].getInterface_id()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            collectionDetailModel.subType = formsMetaData!!.getFields()!![i].getSub_type()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // In this method the field's category fills icon. The other two
                            // methods copy a separate icon value.
                            collectionDetailModel.icon = formsMetaData!!.getFields()!![i].getCategory()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // In this forms branch every non-header field is added. Header and sub
                        // header columns are not filtered out here, unlike in the collection
                        // branch.
                        listCollectionResponse.add(collectionDetailModel)

                    }
                    else{
                        // header fields only feed the header value and label lists
                        try {
                            // A value is added only when it is non-null, and a null label becomes
                            // "", which keeps the two header lists the same length. For example,
                            // header fields on columns x and y with valuesMap {x="5"} give values
                            // ["5"] and one label.
                            if(valuesMap!![formsMetaData!!.getFields()!![i].getColumn_name()]!=null){

                                listHeaderValues.add(valuesMap!![formsMetaData!!.getFields()!![i].getColumn_name()]!!)
                                listHeaderLabelValues.add(formsMetaData!!.getFields()!![i].getLabel_name() ?: "")

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }

                try {
                    // The two headings are the values of the columns named by the first two
                    // priority fields. With only one priority field, [1] throws before the call is
                    // made; a null list fails at the first !!. The catch then repeats the call
                    // with the same three lists, and only the last two arguments change.
                    mvpView!!.showCollectionDetails(listCollectionResponse, listHeaderValues, listHeaderLabelValues,
                            valuesMap!![formsMetaData!!.getPriority_fields()!![0].getCol()],
                            valuesMap!![formsMetaData!!.getPriority_fields()!![1].getCol()])

                } catch (e: Exception) {
                    e.printStackTrace()
                    mvpView!!.showCollectionDetails(listCollectionResponse, listHeaderValues, listHeaderLabelValues,
                            valuesMap!![""],
                            valuesMap!![""])
                }


            } else {

                Timber.d("beatActionDataModel valuesMap  " + valuesMap)
                Timber.d("beatActionDataModel colllectionMetaData  " + colllectionMetaData)
                var listCollectionResponse: ArrayList<CollectionDetailModel> = ArrayList<CollectionDetailModel>()
                var listHeaderValues: ArrayList<String> = ArrayList<String>()
                var listHeaderLabelValues: ArrayList<String> = ArrayList<String>()

                // This branch walks the fields like the forms branch, with two differences. The
                // headings come from the metadata's header and sub header columns, and those
                // columns are kept out of the detail rows.
                for (i in 0..colllectionMetaData.getFields()!!.size - 1) {

                    // Same split as the forms branch: code5 and headerCode fields go to the header
                    // lists, and all others are built as rows.
                    if(!colllectionMetaData.getFields()!!.get(i).getInterface_id().equals(ValueKeys.code5, true) && !colllectionMetaData.getFields()!!.get(i).getInterface_id().equals(ValueKeys.headerCode, true)){
                        val collectionDetailModel = CollectionDetailModel().apply {
                            if(colllectionMetaData.getFields()!!.get(i).getInterface_id().equals(ValueKeys.code42, true)){
                                try {
                                    if(colllectionMetaData.getFields()!!.get(i).getSub_type()!=null){
                                        if(colllectionMetaData.getFields()!!.get(i).getSub_type().equals("multiple",true)){
                                            // Name and address values are joined here exactly as
                                            // in the forms branch. The two branches therefore give
                                            // the same fieldValue for the same field metadata and
                                            // values.
                                            var multiValue: String? = if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getFirst()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getFirst().equals("true",true)) valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getFirst_column()] else ""
                                            if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getMiddle()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getMiddle().equals("true",true)){
                                                multiValue = joinPart(multiValue, valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getMiddle_column()])
                                            }
                                            if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getLast()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getLast().equals("true",true)){
                                                multiValue = joinPart(multiValue, valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getLast_column()])
                                            }
                                            Timber.d("prepareModelList multi_name_value name "+multiValue)
                                            fieldValue = multiValue
                                        }else{
                                            Timber.d("prepareModelList name "+colllectionMetaData.getFields()!!.get(i).getColumn_name())
                                            fieldValue = valuesMap!![colllectionMetaData.getFields()!!.get(i).getColumn_name()]
                                        }
                                    }else{
                                        Timber.d("prepareModelList name"+colllectionMetaData.getFields()!!.get(i).getColumn_name())
                                        fieldValue = valuesMap!![colllectionMetaData.getFields()!!.get(i).getColumn_name()]
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else if(colllectionMetaData.getFields()!!.get(i).getInterface_id().equals(ValueKeys.code43, true)){
                                try {
                                    Timber.d("prepareModelList "+colllectionMetaData.getFields()!!.get(i).getColumn_name())
                                    if(colllectionMetaData.getFields()!!.get(i).getSub_type()!=null && colllectionMetaData.getFields()!!.get(i).getSub_type().equals("multiple",true)){
                                        var multiValue: String? = if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getAddress1()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getAddress1().equals("true",true)) valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getAddress1_column()] else ""
                                        if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getAddress2()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getAddress2().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getAddress2_column()])
                                        }
                                        if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getCity()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getCity().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getCity_column()])
                                        }
                                        if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getState()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getState().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getState_column()])
                                        }
                                        if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getPincode()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getPincode().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getPincode_column()])
                                        }
                                        if(colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getCountry()!=null && colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getCountry().equals("true",true)){
                                            multiValue = joinPart(multiValue, valuesMap!![colllectionMetaData.getFields()!!.get(i).getSub_fields()!!.getCountry_column()])
                                        }
                                        fieldValue = multiValue
                                        Timber.d("prepareModelList multi_name_value address "+multiValue)
                                    }else{
                                        Timber.d("prepareModelList address "+colllectionMetaData.getFields()!!.get(i).getColumn_name())
                                        fieldValue = valuesMap!![colllectionMetaData.getFields()!!.get(i).getColumn_name()]
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            else{
                                try {
                                    Timber.d("prepareModelList "+colllectionMetaData.getFields()!!.get(i).getColumn_name())
                                    Timber.d("prepareModelList valuesMap "+valuesMap)
                                    fieldValue = valuesMap!![colllectionMetaData.getFields()!!.get(i).getColumn_name()]
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }

                        // As in the forms branch, each property copy is guarded separately, so one
                        // failure does not keep the row out.
                        try {
                            collectionDetailModel.labelName = colllectionMetaData.fields!![i].getLabel_name()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            collectionDetailModel.interfaceId = colllectionMetaData.fields!![i].getInterface_id()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            collectionDetailModel.subType = colllectionMetaData.fields!![i].getSub_type()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            collectionDetailModel.icon = colllectionMetaData.fields!![i].getCategory()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // header and sub header columns are shown separately, not in the detail list
                        if(!colllectionMetaData.getHeader().equals(colllectionMetaData.fields!![i].getColumn_name(), true) && !colllectionMetaData.getSub_header().equals(colllectionMetaData.fields!![i].getColumn_name(), true)){
                            // Reached only when the column matches neither heading column,
                            // ignoring case. For example, a header of "NAME" keeps column "name"
                            // out of the rows, while that column's value still reaches the view as
                            // the heading.
                            listCollectionResponse.add(collectionDetailModel)
                        }
                    }
                    else{
                        try {
                            // Same pairing rule as the forms branch: a value and its label are
                            // added together or not at all.
                            if(valuesMap!![colllectionMetaData.getFields()!![i].getColumn_name()]!=null){
                                listHeaderValues.add(valuesMap!![colllectionMetaData.getFields()!![i].getColumn_name()]!!)
                                listHeaderLabelValues.add(colllectionMetaData.getFields()!![i].getLabel_name() ?: "")


                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }



                // There is no inner catch here, so a null valuesMap makes this call throw and the
                // outer catch shows an empty list.
                mvpView!!.showCollectionDetails(listCollectionResponse, listHeaderValues, listHeaderLabelValues,
                        valuesMap!![colllectionMetaData.getHeader()],
                        valuesMap!![colllectionMetaData.getSub_header()])
            }

        } catch (e: Exception) {
            // When collection_name is null, neither metadata is found, or the final view call
            // fails, the view gets an empty list, as in the other two methods.
            e.printStackTrace()
            // With ?., this fallback call is skipped when mvpView is null, so the catch itself
            // does not throw.
            mvpView?.showCollectionDetails(ArrayList<CollectionDetailModel>(), ArrayList<String>(),
                    ArrayList<String>(), "", "")
        }
    }

    /**
     * Drops null and empty parts, then joins what remains with one space. ("A","B") gives "A B",
     * (null,"B") gives "B", ("A","") gives "A", and (null,null) gives "". The result is never
     * null, so once any flagged part is joined, a null starting value becomes a String.
     */
    private fun joinPart(joined: String?, part: String?): String =
            listOf(joined, part).filter { !it.isNullOrEmpty() }.joinToString(" ")
}
