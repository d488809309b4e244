/*
 * Binds a list of BookItems to RecyclerView rows that show each item's title and id, plus a
 * favorite toggle whose state is read from and written back to DatabaseHelper by title. A row's
 * layout is chosen once per adapter from a numeric style, and tapping a row opens Tafseer_Activity
 * with that item's id and title. The Filter narrows the displayed list by a case-insensitive
 * substring match on titles, always searching the snapshot taken at construction. Because
 * filtering clears and refills the list the caller passed in, that list's contents change whenever
 * a filter is published.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import flood.ateya.ahmed.flood.R;
import flood.ateya.ahmed.flood.activies.Tafseer_Activity;
import flood.ateya.ahmed.flood.database.BookItems;
import flood.ateya.ahmed.flood.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Sura_Adapter extends RecyclerView.Adapter<Sura_Adapter.ExampleViewHolder> implements Filterable {

    Intent intent;
    private List<BookItems> exampleList;
    private Context mContext;
    /**
     * Static, so the value set by the pos_id constructor is shared by every adapter instance.
     */
    private static String draw_pos;
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    BookItems clickedDataItem;
    /**
     * Overwritten with the tapped row's adapter position on each click.
     */
    int pos = 1;
    /**
     * Kept when the two-argument constructor is used, since only the style constructor reassigns
     * row_layout.
     */
    int row_layout = R.layout.custom_rec4;
    /**
     * Static, so the most recently constructed styled adapter sets this value for all instances,
     * while row_layout stays per instance.
     */
    static int list_style =1;

    public Sura_Adapter() {}

    /**
     * exampleList is held by reference, while exampleListFull is a copy, so later filtering can
     * empty and refill exampleList without losing the full set.
     */
    public Sura_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Maps styles 1 through 10 to their row layouts; any other value, such as 0 or 11, falls back
     * to custom_rec1.
     */
    public Sura_Adapter(Context context, List<BookItems> exampleList, int mystyle) {
        try {
            list_style=mystyle;
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);
            if (list_style==1){
                row_layout = R.layout.custom_rec4;
            }else  if (list_style==2){
                row_layout = R.layout.custom_rec5;
            }else  if (list_style==3){
                row_layout = R.layout.custom_rec10;
            }else  if (list_style==4){
                row_layout = R.layout.custom_rec12;
            }else  if (list_style==5){
                row_layout = R.layout.custom_rec13;
            }else  if (list_style==6){
                row_layout = R.layout.custom_rec14;
            }else  if (list_style==7){
                row_layout = R.layout.custom_rec15;
            }else  if (list_style==8){
                row_layout = R.layout.custom_rec16;
            }else  if (list_style==9){
                row_layout = R.layout.custom_rec17;
            }else  if (list_style==10){
                row_layout = R.layout.custom_rec18;
            }else{
                row_layout = R.layout.custom_rec1;
            }
        }catch (Exception e){}





    }
    /**
     * Leaves row_layout at custom_rec4 and records pos_id in the shared static field.
     */
    public Sura_Adapter(Context context, List<BookItems> exampleList, String pos_id) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);
        draw_pos=pos_id;

    }
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Every row of this adapter uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(row_layout, parent, false);

        return new ExampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, int position) {

        final BookItems currentItem = exampleList.get(position);



        try {

                // Any exception here, such as a null title, is swallowed, leaving the row's text
                // views with whatever a recycled view last showed.
                holder.tv_sub_adapter_tiltle.setText(currentItem.getStitle().toString().trim());


               // The empty-string concatenation turns the numeric id into text so setText treats
               // it as a string and not as a resource id.
               holder.tv_sub_adapter_number.setText( ""  +currentItem.getSid());



        }catch (Exception e){

        }




        try {
            // The listener is cleared before setFavorite so that restoring this row's state does
            // not trigger a listener left over from the item the recycled view last showed, which
            // would write that state to the database.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // A row counts as a favorite only when the stored flag equals 1; any other value shows
            // it unfavorited.
            if (dbHelper.getBookItemsfav3(currentItem.getStitle()).getSfav()==1) {

                holder.fav_sub_adapter.setFavorite(true);

                // The title is re-read when the toggle fires, and the database row is updated by
                // that title, so items that share a title share one flag.
                holder.fav_sub_adapter .setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            String stitle = currentItem.getStitle().toString();

                            if (favorite){
                                //Save as favorite
                                dbHelper.updatefav2(stitle,1);

                            }else{
                                //Remove from favorites
                                dbHelper.updatefav2(stitle,0);

                            }

                        }catch (Exception e){

                        }
                    }
                });


            }else{

                // Same write-back as the favorite branch, except that a failure here is reported
                // to the user in a long Toast.
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter .setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            String stitle= currentItem.getStitle().toString();

                            if (favorite){
                                //Save as favorite
                                dbHelper.updatefav2(stitle,1);

                            }else{

                                //Remove from favorites
                                dbHelper.updatefav2(stitle,0);

                            }

                        }catch (Exception e){

                            Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();

                        }
                    }
                });
            }









        }catch (Exception e){

        }



    }




    @Override
    public int getItemCount() {
        // Reflects the filtered list, because publishResults mutates exampleList in place.
        return exampleList.size();
    }



    @Override
    public Filter getFilter() {
        return exampleFilter;
    }



    /**
     * performFiltering builds a new list from exampleListFull, and publishResults copies that list
     * into exampleList.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();
            // A null or empty constraint restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // For example, a constraint of " Al " becomes "al", which matches a title such as
                // "Al-Baqarah" after that title is lowercased.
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


            try {
                // clear then addAll keeps the same list object, so the caller's list now holds
                // only the filtered items.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }catch (Exception e){

            }

        }
    };

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number;
        RelativeLayout rel_inside_main_adapter;

        LinearLayout lin_sub_adapter_outside;
        MaterialFavoriteButton fav_sub_adapter;

        /**
         * The click listener is attached once per holder and reads the position at click time, so
         * it stays correct after the view is rebound to another item.
         */
        ExampleViewHolder(View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            lin_sub_adapter_outside = itemView.findViewById(R.id.lin_sub_adapter_outside);
            rel_inside_main_adapter = itemView.findViewById(R.id.rel_inside_main_adapter);


            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The absolute adapter position indexes exampleList directly, which is
                            // the list the rows are bound from.
                            pos = getAbsoluteAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) { // Check if an item was deleted, but the user clicked it before the UI removed it

                                clickedDataItem = exampleList.get(pos);
                                intent = new Intent(v.getContext(), Tafseer_Activity.class);
                                 intent.putExtra("id", clickedDataItem.getSid());
                                intent.putExtra("mtitle", clickedDataItem.getStitle());
                                // This flag is needed for startActivity to succeed when the view's
                                // context is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);




                            }
                        }catch (Exception e){

                        }




                    }
                });
            }catch (Exception e){

            }



        }
    }
}
