/*
 * Inflates or wraps the message_tab layout and resolves eight views under its LinearLayout root.
 * These are three tab text views, the conversations page container, a text entry and three
 * RecyclerViews. inflate hands its root to bind, which looks up each id in a fixed order and
 * constructs the binding only once every view is found. The root is a public final field as well
 * as the getRoot result, and all fields are fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Holds the views of the message_tab layout (MessageTabFragment): the three page titles and the pages.
 */
public final class MessageTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tabConversations;

  @NonNull
  public final TextView tabCloseFriends;

  @NonNull
  public final TextView tabCallRecords;

  @NonNull
  public final LinearLayout pageConversations;

  @NonNull
  public final TextView noReplyEntry;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final RecyclerView closeFriendList;

  @NonNull
  public final RecyclerView callRecordList;

  private MessageTabBinding(@NonNull LinearLayout root, @NonNull TextView tabConversations, @NonNull TextView tabCloseFriends, @NonNull TextView tabCallRecords, @NonNull LinearLayout pageConversations, @NonNull TextView noReplyEntry, @NonNull RecyclerView conversationList, @NonNull RecyclerView closeFriendList, @NonNull RecyclerView callRecordList) {
    this.root = root;
    this.tabConversations = tabConversations;
    this.tabCloseFriends = tabCloseFriends;
    this.tabCallRecords = tabCallRecords;
    this.pageConversations = pageConversations;
    this.noReplyEntry = noReplyEntry;
    this.conversationList = conversationList;
    this.closeFriendList = closeFriendList;
    this.callRecordList = callRecordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout parameters but not attached, so the returned view
    // is the message_tab root that bind casts. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.message_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.tab_conversations;
      TextView tabConversations = ViewBindings.findChildViewById(rootView, id);
      if (tabConversations == null) {
        break missingId;
      }

      id = R.id.tab_close_friends;
      TextView tabCloseFriends = ViewBindings.findChildViewById(rootView, id);
      if (tabCloseFriends == null) {
        break missingId;
      }

      id = R.id.tab_call_records;
      TextView tabCallRecords = ViewBindings.findChildViewById(rootView, id);
      if (tabCallRecords == null) {
        break missingId;
      }

      // page_conversations, no_reply_entry and conversation_list are each searched from rootView
      // rather than from one another. bind therefore only needs each id to exist somewhere under
      // the root, whatever the nesting.
      id = R.id.page_conversations;
      LinearLayout pageConversations = ViewBindings.findChildViewById(rootView, id);
      if (pageConversations == null) {
        break missingId;
      }

      id = R.id.no_reply_entry;
      TextView noReplyEntry = ViewBindings.findChildViewById(rootView, id);
      if (noReplyEntry == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.close_friend_list;
      RecyclerView closeFriendList = ViewBindings.findChildViewById(rootView, id);
      if (closeFriendList == null) {
        break missingId;
      }

      // call_record_list is the last check; reaching the return below means all eight lookups
      // succeeded.
      id = R.id.call_record_list;
      RecyclerView callRecordList = ViewBindings.findChildViewById(rootView, id);
      if (callRecordList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all lookups have
      // already succeeded.
      return new MessageTabBinding((LinearLayout) rootView, tabConversations, tabCloseFriends, tabCallRecords, pageConversations, noReplyEntry, conversationList, closeFriendList, callRecordList);
    }
    // id holds the first id that was not found, for example tab_close_friends when the first tab
    // exists and the second does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
