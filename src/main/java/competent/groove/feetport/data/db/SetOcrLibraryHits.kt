/*
 * Stores the given ocr_library_hits value on the TaskMetaData row whose unq_id matches.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class SetOcrLibraryHits(private val unqId:String, private val ocrLibraryHits:String?):Realm.Transaction {

    override fun execute(realm: Realm) {


        val siteMediaHelper = realm.where(TaskMetaData::class.java)
            ?.equalTo("unq_id",unqId)
            ?.findFirst()

        // A missing row is skipped rather than raising, so the transaction commits unchanged.
        if(siteMediaHelper!=null) {

            siteMediaHelper.ocr_library_hits = ocrLibraryHits
        }
    }
}
