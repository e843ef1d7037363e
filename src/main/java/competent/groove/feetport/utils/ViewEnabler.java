/*
 * Enables or disables a view and, depth-first, every descendant of a ViewGroup, each parent before
 * its children.
 */
package competent.groove.feetport.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewEnabler {

    public static final ViewEnabler INSTANCE = new ViewEnabler();

    private ViewEnabler() {
    }

    public static final void setEnabledRecursively(View view, boolean isEnabled)
    {
        try
        {
            view.setEnabled(isEnabled);
            if(view instanceof ViewGroup)
            {
                ViewGroup viewGroup = (ViewGroup) view;
                int cnt = viewGroup.getChildCount();
                for(int i=0; i < cnt; i++)
                {
                    View childView = viewGroup.getChildAt(i);
                    ViewEnabler.INSTANCE.setEnabledRecursively(childView, isEnabled);
                }
            }
        }catch(Exception e)
        {
            // Each recursive call has its own catch, so a failing child is logged and its siblings
            // are still visited; a null view ends up here as a NullPointerException.
            e.printStackTrace();
        }
    }
}
