package com.drameren.theshowis.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.drameren.theshowis.App;
import com.drameren.theshowis.R;
import com.drameren.theshowis.activitys.NewBoardGameActivity;
import com.utils.elads_libary.DialogHelper;

import java.util.ArrayList;

/**
 * The grid of a world's boards. A board is open when its level is at most the player's score
 * (his place on the levels ladder); a solved board ("level"+N) has its own colour.
 */
public class BoardAdapter extends BaseAdapter {
    /**
     * Completion of the last level started, and the player's score; the board screen sets both.
     */
    public boolean IS_LEVEL_COMPLETED;
    public int USER_LEVEL_SCORE;
    private ArrayList<Board> boards;
    private Context context;

    public BoardAdapter(ArrayList<Board> boards, Context context, int mode) {
        this.boards = boards;
        this.context = context;
    }

    @Override
    public int getCount() {
        return boards.size();
    }

    @Override
    public Object getItem(int position) {
        return boards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.board_item, parent, false);
        }
        Button board_btn = (Button) convertView.findViewById(R.id.board_btn);
        final int level = boards.get(position).getLevel();
        board_btn.setText(String.valueOf(level + 1));
        if (level > USER_LEVEL_SCORE) {
            board_btn.setBackgroundResource(R.color.gray);
            board_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.toast(context, context.getString(R.string.no_enough_level));
                }
            });
        } else {
            boolean solved = App.preferences.getBoolean("level" + level, false);
            board_btn.setBackgroundResource(solved ? R.color.tabMedium : R.color.blue);
            board_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewBoardGameActivity.startGame(context, level);
                }
            });
        }
        return convertView;
    }
}
