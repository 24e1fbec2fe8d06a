/*
 * Ties an LMusicView's fields to child views found under a source view and sends their clicks and
 * long clicks to the target's clickEvent, longClickEvent and titleClickEvent methods. The
 * constructor looks up each view and stores it on the target. For views that get listeners, it
 * also keeps the view in a private field so that unbind can reach it later. unbind must run after
 * the constructor and only once. It nulls the target's fields, detaches each listener the
 * constructor set and drops its own references.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.theme.SkinMusicCoverView;
import com.torlarex.carlauncher.common.theme.SkinMusicProgressView;
import com.torlarex.libs.lrcview.LrcView;

public class LMusicView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LMusicView target;

  /**
   * Each numbered View field keeps one view that has listeners, so unbind can clear them after the
   * target's fields are nulled. view2131296618, view2131296619 and view2131296614 are held only
   * here and have no field on the target.
   */
  private View view2131296730;

  private View view2131297304;

  private View view2131297263;

  private View view2131297329;

  private View view2131296424;

  private View view2131296474;

  private View view2131296618;

  private View view2131296619;

  private View view2131296614;

  /**
   * Each required lookup throws when its view is missing, so the layout must contain all of these
   * ids except tv_title and tv_exlrc_title.
   */
  public LMusicView_ViewBinding(LMusicView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_base, "field 'rl_base', method 'clickEvent', and method 'longClickEvent'");
    target.rl_base = view;
    view2131296730 = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // pending, so a rapid double tap reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The listener returns whatever longClickEvent returns, so that boolean decides whether the
    // press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // tv_title is looked up without the required check and may be null. Its listener and the
    // view2131297304 field are set only when the view exists.
    view = source.findViewById(R.id.tv_title);
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    if (view != null) {
      view2131297304 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.titleClickEvent(v);
        }
      });
    }
    // These three controls are bound as fields only and get no listener here.
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_prew = Utils.findRequiredViewAsType(source, R.id.iv_prew, "field 'iv_prew'", ImageView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_music_title, "field 'tv_music_title' and method 'clickEvent'");
    target.tv_music_title = Utils.castView(view, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuozhe, "field 'tv_zuozhe' and method 'clickEvent'");
    target.tv_zuozhe = Utils.castView(view, R.id.tv_zuozhe, "field 'tv_zuozhe'", TextView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The optional lookup leaves tv_exlrc_title null when the layout lacks it.
    target.tv_exlrc_title = Utils.findOptionalViewAsType(source, R.id.tv_exlrc_title, "field 'tv_exlrc_title'", TextView.class);
    target.music_progress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'music_progress'", SkinMusicProgressView.class);
    target.lv_lrc = Utils.findRequiredViewAsType(source, R.id.lv_lrc, "field 'lv_lrc'", LrcView.class);
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    view = Utils.findRequiredView(source, R.id.fl_lrc, "field 'fl_lrc' and method 'clickEvent'");
    target.fl_lrc = view;
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.music_iv_cover = Utils.findRequiredViewAsType(source, R.id.music_iv_cover, "field 'music_iv_cover'", SkinMusicCoverView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_music, "field 'iv_change_music', method 'clickEvent', and method 'longClickEvent'");
    target.iv_change_music = Utils.castView(view, R.id.iv_change_music, "field 'iv_change_music'", ImageView.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    // This control and the next two get both handlers but no target field, so only the private
    // field keeps a reference to each.
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "method 'clickEvent' and method 'longClickEvent'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev_media_btn, "method 'clickEvent' and method 'longClickEvent'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_media_btn, "method 'clickEvent' and method 'longClickEvent'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any view is touched, so a repeated call
    // fails fast with the exception instead of clearing views twice.
    LMusicView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_base = null;
    target.tv_title = null;
    target.iv_play = null;
    target.iv_prew = null;
    target.iv_next = null;
    target.tv_music_title = null;
    target.tv_zuozhe = null;
    target.tv_exlrc_title = null;
    target.music_progress = null;
    target.lv_lrc = null;
    target.ll_info = null;
    target.fl_lrc = null;
    target.music_iv_cover = null;
    target.iv_change_music = null;

    view2131296730.setOnClickListener(null);
    view2131296730.setOnLongClickListener(null);
    view2131296730 = null;
    // This null check matches the optional tv_title lookup in the constructor.
    if (view2131297304 != null) {
      view2131297304.setOnClickListener(null);
      view2131297304 = null;
    }
    // The remaining views came from required lookups and cannot be null here, so they are cleared
    // without checks.
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296474.setOnClickListener(null);
    view2131296474.setOnLongClickListener(null);
    view2131296474 = null;
    view2131296618.setOnClickListener(null);
    view2131296618.setOnLongClickListener(null);
    view2131296618 = null;
    view2131296619.setOnClickListener(null);
    view2131296619.setOnLongClickListener(null);
    view2131296619 = null;
    view2131296614.setOnClickListener(null);
    view2131296614.setOnLongClickListener(null);
    view2131296614 = null;
  }
}
