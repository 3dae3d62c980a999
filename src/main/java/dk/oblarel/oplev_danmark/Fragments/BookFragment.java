package dk.oblarel.oplev_danmark.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.oblarel.oplev_danmark.R;

/**
 * The first page. It is transparent, so the sharp main background shows through it.
 */
public class BookFragment extends Fragment {

    public static BookFragment newInstance() {
        return new BookFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book, container, false);
    }
}
