/*
 * Sets is_valid on the AssignedQuizDocs entry identified by quiz_id plus order, logging the lookup
 * result and the value read back.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuizDocs
import io.realm.Realm
import timber.log.Timber

class SetQuizDocValid(val quizId:String,val order : Int, val isValid:Boolean) :Realm.Transaction{

    override fun execute(realm : Realm) {

        // Both quiz_id and order must match; if several rows satisfy both, only the first one
        // found is updated.
        val assignedQuizDocs:AssignedQuizDocs? = realm?.where(AssignedQuizDocs::class.java)
            ?.equalTo("quiz_id",quizId)?.and()?.equalTo("order",order)?.findFirst()
        Timber.d("timertext assignedQuizDocs  updatePageIndex "+assignedQuizDocs)

        if(assignedQuizDocs!=null){

            assignedQuizDocs.is_valid= isValid
            Timber.d("timertext assignedQuizDocs setIs_valid  "+assignedQuizDocs.isValid)
        }
    }
}
