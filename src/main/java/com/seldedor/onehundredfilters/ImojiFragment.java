/*
 * Shows Imoji stickers from ImojiApi in a three-column RecyclerView and hands a tapped sticker's
 * full bitmap to the host activity. onResume either loads featured stickers or, when the arguments
 * name another "type", starts sticker creation and leaves the back stack. The search field and
 * button replace the grid with search results. Every result is shown through a new EmojAdapter,
 * whose PhotoHolder loads a white-outlined thumbnail and, on click, the full image. The search,
 * featured and full-image callbacks check mListener, which is set in onAttach and cleared in
 * onDetach, so results arriving after detach do not touch the views.
 */
package com.seldedor.onehundredfilters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvizo.imoji.sdk.Callback;
import com.jalvizo.imoji.sdk.Imoji;
import com.jalvizo.imoji.sdk.ImojiApi;
import com.jalvizo.imoji.sdk.OutlineOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

/**
 * A fragment with a grid of Imoji stickers.
 *
 * Use the {@link com.seldedor.onehundredfilters.ImojiFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class ImojiFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, cast in onAttach and null after onDetach; callbacks test it before touching
     * views.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Gets a new EmojAdapter for every successful load or search.
     */
    RecyclerView mRecyclerView;
    ProgressBar mProgress;
    EditText searchField;
    Button submit;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ImojiFragment.
     */
    public static ImojiFragment newInstance(String param1, String param2) {
        // Both parameters go into the arguments bundle, which the framework keeps when it
        // recreates the fragment; onCreate reads them back from there.
        ImojiFragment fragment = new ImojiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ImojiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_imoji, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        mProgress = (ProgressBar) v.findViewById(R.id.progressBar);
        searchField = (EditText) v.findViewById(R.id.search);
        v.findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create button starts the API's Imoji creation flow with the host activity as
                // context.
                ImojiApi.with(getActivity()).createImoji();
            }
        });
        searchField.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Runs search on the keyboard's Done action or on the down event of a hardware
                // Enter key; ignoring the up event keeps one Enter press from searching twice.
                // Returning true consumes the event.
                if( actionId == EditorInfo.IME_ACTION_DONE || (event!= null &&event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });
        submit = (Button) v.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Three sticker cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        return v;
    }

    private void search(){
        // The keyboard is hidden through the search field's window token before the request
        // starts.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService( Activity.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( searchField.getWindowToken(),0 );

        // The spinner is hidden again only by a callback that finds mListener set.
        mProgress.setVisibility(View.VISIBLE);

        // The field's current text is sent as the query; a successful result replaces the whole
        // grid with a new adapter.
        ImojiApi.with(getActivity()).search(searchField.getText().toString(), new Callback<List<Imoji>, String>() {
            @Override
            public void onSuccess(List<Imoji> result) {
                if (mListener != null) {

                    mProgress.setVisibility(View.GONE);
                    mRecyclerView.setAdapter(new EmojAdapter(result));
                }
            }

            @Override
            public void onFailure(String error) {
                Log.d("F", "failure: " + error);
                if (mListener != null) {
                    mProgress.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Error " + error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // the host activity must implement OnFragmentInteractionListener
        try {
            // A host that does not implement the interface fails here, with its own name in the
            // exception message.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later API callbacks see a null listener and skip their UI work.
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Requires an arguments bundle. A "type" of "pop", or none (newInstance sets none), loads
        // featured Imoji; any other value starts Imoji creation and pops this fragment off the
        // back stack.
        if (getArguments().getString("type", "pop").equals("pop")) {
            loadPopular();
        } else {
            ImojiApi.with(getActivity()).createImoji();
            ((ActionBarActivity)getActivity()).getSupportActionBar().setTitle("100filters");
            getFragmentManager().popBackStack();
        }
    }

    private void loadUserImoji(){
        // On success the user's own stickers replace the grid; failures are only logged.
        ImojiApi.with(getActivity()).getUserImojis(new Callback<List<Imoji>, String>() {
            @Override
            public void onSuccess(List<Imoji> result) {
                    mRecyclerView.setAdapter(new EmojAdapter(result));
            }

            @Override
            public void onFailure(String error) {
                Log.d("F", "failure: " + error);
            }
        });
    }
    private void loadUser(){

        // Starts the user OAuth flow through the API. Success loads that user's stickers, and
        // failure shows a toast.
        ImojiApi.with(getActivity()).initiateUserOauth(new Callback<String,String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("A","Succ"+result);
                loadUserImoji();
            }

            @Override
            public void onFailure(String error) {
                Log.i("A","Fail "+error);
                Toast.makeText(getActivity(),"try again later",Toast.LENGTH_LONG).show();
            }
        } );
    }

    private void loadPopular(){
        // Loads the featured stickers into the grid and hides the spinner, or shows the error in a
        // toast.
        ImojiApi.with(getActivity()).getFeatured(new Callback<List<Imoji>, String>() {
            @Override
            public void onSuccess(List<Imoji> result) {
                if (mListener != null) {

                    mRecyclerView.setAdapter(new EmojAdapter(result));
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                Log.d("F", "failure: " + error);
                if (mListener != null) {
                    mProgress.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"Error "+error,Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Binds each Imoji in the given list to an inflated gallery_item cell.
     */
    class EmojAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Kept as passed in; the item count is its size.
         */
        private final List< Imoji > things;

        public EmojAdapter(List<Imoji> things){
            this.things = things;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gallery_item,parent,false);
            return new PhotoHolder( view );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The holder is given this position's Imoji, so a later click loads the sticker the
            // cell currently shows even after the view is recycled.
            Imoji thing = things.get(position);

            PhotoHolder photoHolder = (PhotoHolder)holder;
            photoHolder.setImoji(thing);

            // Thumbnails are drawn with a white outline, the same option used for the full image
            // on click.
            OutlineOptions options = new OutlineOptions();
            options.color = Color.WHITE;

            ImojiApi.with(getActivity()).loadThumb(thing,options).into(photoHolder.img);

        }

        @Override
        public int getItemCount() {
            return things.size();
        }

    }
    /**
     * Cell holder that remembers its bound Imoji and, when tapped, loads the full sticker and
     * passes it to the host.
     */
    class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView img;

        /**
         * Set on every bind by setImoji and read on click.
         */
        Imoji imoji;
        // Picasso holds a Target weakly, so the holder keeps it until the picture arrives.
        Target target;

        public PhotoHolder(View itemView) {
            super(itemView);
            img = (ImageView)itemView.findViewById(R.id.image_view);
            itemView.setOnClickListener(this);
        }

        public void setImoji(Imoji imoji){
            this.imoji = imoji;
        }

        @Override
        public void onClick(final View clickedView) {
            // Shows the cell's own progress indicator until the full image loads or fails.
            clickedView.findViewById(R.id.p_gress).setVisibility(View.VISIBLE);

            OutlineOptions options = new OutlineOptions();
            options.color = Color.WHITE;

            // The new Target is stored in the field before loading starts, so each click replaces
            // the previous one and the holder keeps only the latest request.
            ImojiApi.with(getActivity()).loadFull( imoji, options).into(target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    if( mListener!= null ) {
                        clickedView.findViewById(R.id.p_gress).setVisibility(View.GONE);
                        // The loaded bitmap goes to the host activity only while the fragment is
                        // attached.
                        mListener.onFragmentInteraction( bitmap );

                    }
                }
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    if( mListener!= null ) {
                        // The progress indicator is hidden on failure too, together with the
                        // error toast.
                        clickedView.findViewById(R.id.p_gress).setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"Loading failed please try again",Toast.LENGTH_LONG).show();
                    }
                }

                // Nothing is done before loading starts, since onClick has already shown the
                // progress indicator.
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });

        }
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the full-size sticker bitmap from a tapped cell.
         */
        public void onFragmentInteraction( Bitmap bitmap );
    }


}
