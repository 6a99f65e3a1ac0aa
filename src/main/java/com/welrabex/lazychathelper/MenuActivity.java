/*
 * Shows the app's four features as a two-column grid of tiles and starts the matching screen when
 * a tile is tapped. The list from buildMenuItems goes to the grid adapter, and a touch listener on
 * the RecyclerView turns taps into adapter positions. Each position in the switch must match the
 * order of the items list; changing one without the other opens the wrong screen.
 */
package com.welrabex.lazychathelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welrabex.lazychathelper.adapter.GridAdapter;
import com.welrabex.lazychathelper.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    private GridAdapter adapter;
    List<MenuItem> menuItems;

    /**
     * Replaces the menuItems field and also returns it; onCreate relies on the field.
     */
    private List<MenuItem> buildMenuItems(){
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("Males Add Chat","", R.mipmap.ic_males_add));
        menuItems.add(new MenuItem("Image To Number","", R.mipmap.ic_img_to_number));
        menuItems.add(new MenuItem("Image To Text","", R.mipmap.ic_img_to_text));
        menuItems.add(new MenuItem("Text To Number","", R.mipmap.ic_text_to_number));
        return menuItems;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_menu);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        buildMenuItems();
        adapter = new GridAdapter(menuItems,this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                recyclerView,new OnItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                // Positions outside 0 to 3, such as -1 when the child has no adapter position,
                // fall to default and do nothing.
                switch (position) {
                    case 0:
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        break;
                    case 1:
                        Intent ocr = new Intent(getApplicationContext(), ScanOCRActivity.class);
                        startActivity(ocr);
                        break;
                    case 2:
                        Intent textocr = new Intent(getApplicationContext(), ImageToTextActivity.class);
                        startActivity(textocr);
                        break;
                    case 3:
                        Intent number = new Intent(getApplicationContext(), TextToNumberActivity.class);
                        startActivity(number);
                        break;
                    default:
                        break;

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));


    }
    /**
     * Detects taps and long presses on RecyclerView children without consuming the touches. Touch
     * events are passed to a GestureDetector. When it reports a finished single tap over a child,
     * onItemClick receives that child and its adapter position. A long press reaches
     * onItemLongClick through the detector's own callback.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{

        private OnItemClickListener itemClickCallback;
        private GestureDetector gestureDetector;


        public RecyclerItemClickListener(Context context,final RecyclerView recyclerView,final OnItemClickListener callback){
            this.itemClickCallback = callback;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report true for the finger-up event of a
                    // tap, which is the signal onInterceptTouchEvent waits for.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && callback != null) {
                        // The child's adapter position is passed as the position.
                        callback.onItemLongClick(childView,recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

            // The detector is only fed events while a child is under the finger and a callback
            // exists, so touches in the gaps between tiles are never counted.
            if(childView != null && itemClickCallback != null && gestureDetector.onTouchEvent(motionEvent)){
                itemClickCallback.onItemClick(childView,recyclerView.getChildAdapterPosition(childView));
            }

            // Always false, so the RecyclerView keeps handling the touch for scrolling and this
            // listener only observes it.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }
    }

    /**
     * Both callbacks receive the touched child view and its adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(View childView, int position);
        void onItemLongClick(View childView, int position);
    }
}
