/*
 * Shows a list of BookItems as rows with a title, a number and a favourite button, opens
 * Tafseer_Activity for a tapped row, and writes favourite toggles to DatabaseHelper keyed by
 * title. Rows bind from exampleList and clicks read from it; this is the caller's own list.
 * Searches run over exampleListFull, a copy made in the constructor. publishResults refills
 * exampleList in place and redraws, so after a search, positions seen by binding and clicks refer
 * to the filtered items.
 */
package flood.ateya.ahmed.flood.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Tafseer_Activity;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Fav_Sura_Adapter extends RecyclerView.Adapter<Fav_Sura_Adapter.ExampleViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Same list object the caller passed in, not a copy; the filter clears and refills it, so the
     * caller's list changes too.
     */
    private List<BookItems> exampleList;
    /**
     * Copy taken once in the constructor; every search runs over it, so items dropped by a narrow
     * query come back when the query is cleared, while later changes to the caller's list are not
     * seen here.
     */
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    /**
     * Static, so the value from the last three-argument constructor is shared by every instance of
     * this adapter.
     */
    private static String draw_pos;
    /**
     * Overwritten by each row's click handler with the clicked position; all holders share this
     * one field.
     */
    int pos=1;

    /**
     * Each candidate layout must contain the view ids looked up in ExampleViewHolder, and every
     * row of one adapter uses the same chosen entry.
     */
    int []fruits={
            R.layout.custom_rec5,
            R.layout.custom_rec4,
            R.layout.custom_rec10,
            R.layout.custom_rec12,
            R.layout.custom_rec13

    };
    // one of the item layouts, picked at random per adapter
    int row_layout=fruits[new Random().nextInt(fruits.length)];


    /**
     * Leaves the static draw_pos as whatever an earlier instance set.
     */
    public Fav_Sura_Adapter(Context context, List<BookItems> dataItems) {
        exampleList = dataItems;
        exampleListFull = new ArrayList<>(dataItems);
        mContext = context;

        dbHelper= new DatabaseHelper(context);

    }

    public Fav_Sura_Adapter(Context context, List<BookItems> dataItems, String draw_pos) {
        exampleList = dataItems;
        exampleListFull = new ArrayList<>(dataItems);
        mContext = context;
        dbHelper= new DatabaseHelper(context);
        Fav_Sura_Adapter.draw_pos = draw_pos;
    }



    /**
     * Views are looked up once per holder; the click listener resolves the position at click time,
     * so a recycled holder opens the item it currently shows.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle,tv_sub_adapter_number;
        MaterialFavoriteButton fav_sub_adapter;
        RelativeLayout rel_inside_main_adapter;
        LinearLayout lin_sub_adapter_outside;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            fav_sub_adapter= itemView.findViewById(R.id.fav_sub_adapter);
            lin_sub_adapter_outside= itemView.findViewById(R.id.lin_sub_adapter_outside);
            rel_inside_main_adapter= itemView.findViewById(R.id.rel_inside_main_adapter);

            try{
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            // Returns NO_POSITION while the item is being removed or a layout pass
                            // is pending; the check below ignores such clicks.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                // Reads from the current, possibly filtered list, so after a
                                // search a tap on row 0 opens the first match, not the first item
                                // overall.
                                final BookItems clickedDataItem = exampleList.get(pos);
                                Intent intent=new Intent(view.getContext(),Tafseer_Activity.class);
                                intent.putExtra("id",clickedDataItem.getSid());
                                intent.putExtra("mtitle",clickedDataItem.getStitle());
                                // Lets startActivity succeed when the context is not an Activity;
                                // without it such a start throws.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getContext().startActivity(intent);

                            }
                        }catch(Exception e){}


                    }
                });
            }catch (Exception e)
            {

            }




        }
    }

    @Override
    public Fav_Sura_Adapter.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the single row_layout chosen when the adapter was created.
        View v = LayoutInflater.from(parent.getContext()).inflate(row_layout, parent, false);
        Fav_Sura_Adapter.ExampleViewHolder evh = new Fav_Sura_Adapter.ExampleViewHolder(v);
        return evh;
    }


    @Override
    public void onBindViewHolder(Fav_Sura_Adapter.ExampleViewHolder holder, int position) {

        final BookItems currentItem = exampleList.get(position);

        try{
            holder.tv_sub_adapter_tiltle.setText(currentItem.getStitle().toString().trim());
            // Concatenating with "" turns the number into a String; passing an int to setText
            // would be read as a string resource id.
            holder.tv_sub_adapter_number.setText(""+currentItem.getSid());

        }catch (Exception e){}

        try{
            // Detaches the previous listener first, so setting the button state on a recycled
            // holder does not run a listener bound to an earlier item and write that state to the
            // database.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Reads the stored flag for this title; 1 shows the button as marked, any other value
            // shows it unmarked.
            if(dbHelper.getBookItemsfav3(currentItem.getStitle()).getSfav()==1)
            {
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try{
                            String stitle= currentItem.getStitle().toString();
                            if(favorite) {
                                // Stores 1 when the user marks the item and 0 when unmarked, keyed
                                // by the title string rather than the id.
                                dbHelper.updatefav2(stitle,1);

                            }else{
                                dbHelper.updatefav2(stitle,0);
                            }




                        }catch (Exception e){}
                    }
                });

            }else
            {
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                        try{
                            String stitle= currentItem.getStitle().toString();

                            if(favorite) {
                                dbHelper.updatefav2(stitle,1);
                            }else{
                                dbHelper.updatefav2(stitle,0);
                            }


                        }catch (Exception e)
                        {
                            // Unlike the marked branch, a failed write here is reported to the
                            // user as a long toast.
                            Toast.makeText(mContext,e.getMessage().toString(),Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }



        }catch (Exception r){}

    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after a search only matching rows are shown.
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Filter runs performFiltering off the main thread and publishResults on it; only
     * publishResults touches the adapter's list.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();
            // A null or empty query returns every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Lowercased and trimmed, so a query of " Al " matches any title containing "al"
                // in any case.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                    if (item.getStitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try{
                // Clearing and adding keeps the same list object, the one the caller passed in,
                // before all rows are redrawn.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }catch (Exception e){}

        }
    };

    /**
     * Leaves the lists and database helper unset.
     */
    public Fav_Sura_Adapter() {

    }


}
