package video;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page of the content SDK stand-in: the feed service can't be reached, so the page names its
 * kind and, once shown, reports an empty feed to the callback of its tag.
 */
public class ContentPageFragment extends Fragment {

    public static ContentPageFragment newInstance(String pageTag, String kind) {
        ContentPageFragment fragment = new ContentPageFragment();
        Bundle args = new Bundle();
        args.putString("page_tag", pageTag);
        args.putString("kind", kind);
        fragment.setArguments(args);
        return fragment;
    }

    public String getPageTag() {
        return getArguments() == null ? "" : getArguments().getString("page_tag", "");
    }

    public String getKind() {
        return getArguments() == null ? "" : getArguments().getString("kind", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(getKind());
        return textView;
    }

    @Override
    public void onStart() {
        super.onStart();
        VideoFragmentManager.getInstance().onPageShown(getPageTag());
    }
}
