/*
 * Binds a flat, mixed list of section headers and book entries to a RecyclerView grid. The list is
 * owned by SectionedExpandableLayoutHelper and rebuilt in place; this adapter only reads it and
 * tells the two kinds apart by runtime type. Entry rows show the title and ayah number, report
 * taps through ItemClickListener, and read and write the favorite flag through DatabaseHelper.
 * Header rows show the section name and forward toggle changes to SectionStateChangeListener.
 */
package flood.ateya.ahmed.flood.Main_Expandable_List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;

public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate the viewType
     * value directly.
     */
    private static final int VIEW_TYPE_SECTION = R.layout.main_layout_section;
    private static final int VIEW_TYPE_ITEM = R.layout.main_layout_item;

    private final Context mContext;
    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;

    /**
     * This is the same list instance the helper clears and refills. The adapter never copies it,
     * so changes become visible only through the helper's notifyDataSetChanged.
     */
    private ArrayList<BookItems> mDataArrayList;
    /**
     * item and isfav are overwritten by every bind; only the final locals made inside
     * onBindViewHolder are safe to capture in listeners.
     */
    BookItems item;
    int isfav;
    private DatabaseHelper dbHelper;
    public SectionedExpandableGridAdapter(Context context, ArrayList<BookItems> dataArrayList,
                                          final GridLayoutManager bookLayoutManager, ItemClickListener itemClickListener,
                                          SectionStateChangeListener sectionStateChangeListener) {
        mContext = context;
        mItemClickListener = itemClickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        mDataArrayList = dataArrayList;
        dbHelper = new DatabaseHelper(mContext);
        // for controlling the section item span size in the grid
        bookLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSection(position) ? bookLayoutManager.getSpanCount() : 1;
            }
        });
    }

    /*
     * Checks if the item at provided position is Section item of RecyclerView
     * @param position of the item
     * @return true if it is section
     * */
    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        switch (holder.viewType) {
            case VIEW_TYPE_ITEM:
                item = mDataArrayList.get(position);
                // The click listener captures this copy, so a later bind cannot change which entry
                // it reports.
                final BookItems clickedItem = item;

                // Item view case
                // Set click listener to the entire view and pass the clicked item in the callback
                holder.mybook_title.setText(item.getTitle());
                // The ayah number is concatenated with an empty string to make text, because
                // passing an int to setText would be treated as a resource id.
                holder.mybook_author.setText(item.getAyah()+"");
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.itemClicked(clickedItem);
                    }
                });
                // for my fav

                try {
                    // Favorite state is looked up on every bind by the entry id. If the lookup
                    // throws, including on a null result, the favorite setup for this row is
                    // skipped.
                    final BookItems favItem =dbHelper.getfavbyid(item.getId());
                    isfav = favItem.getFav();
                    holder.fav_Main_Books.setOnFavoriteChangeListener(null);
                    if (isfav == 1) {
                        // The favorite state is set before the listener below is attached, so
                        // setting this initial state does not write it back to the database.
                        holder.fav_Main_Books.setFavorite(true);
                        holder.fav_Main_Books.setOnFavoriteChangeListener(
                                new MaterialFavoriteButton.OnFavoriteChangeListener() {
                                    @Override
                                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                        try {
                                            // Writes 1 when the entry is marked and 0 when it is
                                            // cleared, keyed by the id of the row returned from
                                            // getfavbyid.
                                            int id=favItem.getId();
                                            if (favorite) {
                                                dbHelper.updatefav4(id,1);
                                            } else {
                                                dbHelper.updatefav4(id,0);
                                            }
                                        }catch (Exception e){}

                                    }
                                });
                    }else{

                        // Entries not marked as favorite get the same write-back listener.
                        holder.fav_Main_Books.setFavorite(false);
                        holder.fav_Main_Books.setOnFavoriteChangeListener(
                                new MaterialFavoriteButton.OnFavoriteChangeListener() {
                                    @Override
                                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                        try {
                                            int id=favItem.getId();
                                            if (favorite) {
                                                dbHelper.updatefav4(id,1);
                                            } else {
                                                dbHelper.updatefav4(id,0);
                                            }
                                        }catch (Exception e){}

                                    }
                                });

                    }

                }catch (Exception e){}
                break;




            case VIEW_TYPE_SECTION:


                // Section view case
                final Section section = (Section) mDataArrayList.get(position);

                holder.sectionTextView.setText(section.getName());

                // A tap on the header text goes to itemClicked(Section); expanding is handled
                // separately by the toggle.
                holder.sectionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.itemClicked(section);
                    }
                });


                // Reflect the section's current expanded state on the toggle
                holder.sectionToggleButton.setChecked(section.isExpanded);

                // This listener is attached after setChecked. A user toggle reports the new state,
                // and the helper ignores it while the RecyclerView is computing layout.
                holder.sectionToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSectionStateChangeListener.onSectionStateChanged(section, isChecked);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes header rows as well as the entry rows of expanded sections.
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    /*
    ViewHolder Class
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mybook_title,mybook_author;
        TextView sectionTextView;
        ToggleButton sectionToggleButton;
        MaterialFavoriteButton fav_Main_Books;
        int viewType;

        /**
         * Looks up only the views of its own type, so the fields for the other type stay null;
         * binding relies on holder.viewType to pick the matching fields.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            viewType = type;
            view = itemView;

            if (viewType == VIEW_TYPE_ITEM) {
                mybook_title = itemView.findViewById(R.id.mybook_title);
                mybook_author = itemView.findViewById(R.id.mybook_author);
                fav_Main_Books = itemView.findViewById(R.id.fav_Main_Books);
            } else {
                sectionTextView = itemView.findViewById(R.id.text_section);
                sectionToggleButton = itemView.findViewById(R.id.toggle_button_section);
            }
        }
    }
}
