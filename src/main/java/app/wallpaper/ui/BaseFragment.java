/*
 * Looks up a view in the fragment's inflated layout; if there is no view yet, the exception is
 * printed and null is returned.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public <T extends View> T findView(int id) {
        T viewById = null;
        try {
            viewById = getView().findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewById;
    }
}
