/*
 * Binds each top-level Comment to a row with its date and text, then one nested view per loaded
 * reply, then a load-more footer while replyCount exceeds replies.size(). pageNumbers, keyed by
 * row position, records the last reply page fetched for each row. The footer reads that entry,
 * asks BooklistApi for the next page and merges the result through the application handler. A long
 * press by the comment's own author opens a menu whose delete item calls deleteComment;
 * DeleteCommentListener and DeleteCommentRunnable then trim items and shift pageNumbers.
 */
package app.booklist3;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.booklist4.BaseListAdapter;
import app.booklist4.BooklistApi;
import app.booklist4.BooklistParser;
import app.booklist4.BooklistUtils;
import app.http.monitor.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for the comment detail list. Each row is a top-level Comment with its loaded replies,
 * plus a load-more footer while the server count exceeds the replies held.
 */
public class CommentDetailAdapter extends BaseListAdapter
{
	/**
	 * Computed once, when the class loads, from the application context: 8dp in pixels for margins
	 * and padding, and a footer four times that tall, e.g. 16 pixels of spacing gives a 64-pixel
	 * footer.
	 */
	public static final int SMALL_SPACING = Util.dipToPixel2(APP.getAppContext(), 8);
	public static final int LOAD_MORE_HEIGHT = SMALL_SPACING * 4;
	public static final int DIVIDER_SPACING = Util.dipToPixel2(APP.getAppContext(), 6);

	/**
	 * Maps row position to the last reply page loaded for that row; it is seeded with 1 when a
	 * footer is first bound and advances only after a non-empty page parses.
	 */
	public HashMap<Integer, Integer> pageNumbers = new HashMap<Integer, Integer>();
	public ActivityCommentDetail activity;
	/**
	 * Its pictures list supplies the nickname of a reply's target, so it must be set through
	 * setParentComment before rows with replies to other users are bound.
	 */
	public Comment parentComment;

	public CommentDetailAdapter(ActivityCommentDetail activity, ArrayList list, String sort, String filterType)
	{
		super(activity, list, filterType);
		this.activity = activity;
	}

	/**
	 * Static accessors through which DeleteCommentRunnable reaches the activity, the item list and
	 * the page map.
	 */
	public static ActivityCommentDetail getActivity(CommentDetailAdapter adapter)
	{
		return adapter.activity;
	}

	public static ArrayList getComments(CommentDetailAdapter adapter)
	{
		return adapter.items;
	}

	public static HashMap<Integer, Integer> getPageNumbers(CommentDetailAdapter adapter)
	{
		return adapter.pageNumbers;
	}

	@Override
	public int getCount()
	{
		return super.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		return super.getItemId(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A recycled row keeps its ViewHolder in the view tag; only a fresh inflate looks up the
		// child views.
		View sourceView = convertView;
		ViewHolder viewHolder;
		if (sourceView == null)
		{
			viewHolder = new ViewHolder();
			sourceView = inflater.inflate(R.layout.booklist_comment_detail_item, null);
			viewHolder.setTimeView((TextView) sourceView.findViewById(R.id.comment_time_tv));
			viewHolder.setAvatarView((ImageView) sourceView.findViewById(R.id.comment_iv));
			viewHolder.setContentView((TextView) sourceView.findViewById(R.id.comment_content_tv));
			viewHolder.setReplyContainer((LinearLayout) sourceView.findViewById(R.id.child_coment_container_ll));
			sourceView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) sourceView.getTag();
		}

		final Comment comment = (Comment) items.get(position);
		if (comment == null)
		{
			return sourceView;
		}

		viewHolder.getTimeView().setText(BooklistUtils.formatDateOnly(comment.time));
		viewHolder.getContentView().setText(comment.nickname + " : " + comment.getDisplayText());

		// 子评论
		bindChildComments(viewHolder, comment, position);

		bindClickListeners(viewHolder, comment, position);

		return sourceView;
	}

	/**
	 * Tapping the avatar makes this top-level comment the reply target. A long press opens the
	 * delete menu only when the comment's userName matches the signed-in account, and the event is
	 * consumed either way.
	 */
	private void bindClickListeners(ViewHolder viewHolder, final Comment comment, final int position)
	{
		viewHolder.getAvatar().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				getActivity(CommentDetailAdapter.this).setReplyTarget(comment, position);
			}
		});

		viewHolder.getContentView().setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				if (BooklistUtils.isEqualNonEmpty(comment.userName, Account.getInstance().getUserName()))
				{
					showContextMenu(comment, position, false, null);
				}
				return true;
			}
		});
	}

	public void setParentComment(Comment parentComment)
	{
		this.parentComment = parentComment;
	}

	/**
	 * Appends without calling notifyDataSetChanged. Null or empty input is ignored, the list is
	 * created if absent, and null items or items equal to one already held (same userId) are
	 * skipped.
	 */
	@Override
	public void addItems(ArrayList list)
	{
		if (list == null || list.isEmpty())
		{
			return;
		}

		if (items == null)
		{
			items = new ArrayList<Comment>();
		}

		Comment item;
		for (int i = 0; i < list.size(); i++)
		{
			item = (Comment) list.get(i);
			if (item != null && !items.contains(item))
			{
				items.add(item);
			}
		}
	}

	/**
	 * Every click dismisses the menu, and only the entry whose Aliquot id is 1 calls
	 * deleteComment; isChild and parent pass through so the callback knows whether to drop a row
	 * or a single reply.
	 */
	public void showContextMenu(final Comment comment, final int position, final boolean isChild, final Comment parent)
	{
		final ZYContextMenu menu = new ZYContextMenu(activity);
		menu.build(IMenu.initAliquotMenuBookListComment(), 19, new ListenerSlideText()
		{
			@Override
			public void onSlideClick(View view)
			{
				Aliquot tag = (Aliquot) view.getTag();
				menu.dismiss();
				if (tag.mAliquotId == 1)
				{
					deleteComment(comment, position, isChild, parent);
				}
			}
		});
		menu.show();
	}

	// 绑定子评论
	private void bindChildComments(ViewHolder viewHolder, final Comment comment, final int position)
	{
		// The container belongs to a recycled row, so without clearing it first it would keep the
		// previous comment's replies.
		viewHolder.getReplyContainer().removeAllViews();
		LinearLayout.LayoutParams lp;
		int hasCount = comment.replies.size();
		if (hasCount > 0)
		{
			for (Comment child : comment.replies)
			{
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.topMargin = SMALL_SPACING;
				viewHolder.getReplyContainer().addView(createChildCommentView(comment, child, position), lp);
			}
		}

		// Example: replyCount 5 with 3 loaded replies adds three reply views and then the footer.
		// pageNumbers is seeded only when absent, so rebinding never resets a row's progress.
		if (comment.replyCount > hasCount)
		{
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = SMALL_SPACING;
			lp.height = LOAD_MORE_HEIGHT;
			viewHolder.getReplyContainer().addView(createLoadMoreView(comment, position, viewHolder), lp);

			if (pageNumbers.get(position) == null)
			{
				pageNumbers.put(position, 1);
			}
		}
	}

	/**
	 * replyCount goes up and the reply is inserted at the front in the same step, so the gap that
	 * decides the footer stays the same: 5 and 3 become 6 and 4. No redraw is triggered here.
	 */
	public void addChildComment(int position, Comment reply)
	{
		Comment parent = (Comment) items.get(position);
		parent.replyCount++;
		parent.replies.add(0, reply);
	}

	private LinearLayout createLoadMoreView(final Comment parent, final int position, final ViewHolder viewHolder)
	{
		LinearLayout footLayout = (LinearLayout) LayoutInflater.from(APP.getAppContext()).inflate(R.layout.booklist_channel_footerview, null);
		ImageView loadMoreProgress = (ImageView) footLayout.findViewById(R.id.load_more_progress);
		loadMoreProgress.setVisibility(View.GONE);
		footLayout.setTag(position);
		footLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Unboxing needs an entry for this position; bindChildComments puts one before the
				// footer can be clicked.
				int currentPage = pageNumbers.get(position);
				final int pageNumber = currentPage + 1;

				BooklistApi api = new BooklistApi();

				// Replies are requested by the parent comment's userId and the next page number,
				// e.g. page 2 after the seeded page 1.
				api.fetchCommentReplies(parent.userId, pageNumber, new OnHttpEventListener()
				{
					@Override
					public void onHttpEvent(final HttpRequest request, int message, Object obj)
					{
						// Only message 5 with a non-null body is handled; other events, and
						// responses whose msg is not OK, leave the row unchanged.
						if (message == 5 && obj != null)
						{
							String response = (String) obj;
							JSONArray replies = new JSONArray();
							try
							{
								JSONObject jsonObject = new JSONObject(response);
								if ("OK".equalsIgnoreCase(jsonObject.getString("msg")))
								{
									JSONObject body = jsonObject.optJSONObject("body");
									replies = body.optJSONArray("reply_list");

									if (replies != null)
									{
										// An empty page lowers replyCount to the replies already
										// held, e.g. from 10 to 6, so the next bind drops the
										// footer; the page number does not advance.
										if (replies.length() == 0)
										{
											int replieCount = parent.replies.size();
											parent.replyCount = replieCount <= 0 ? 0 : replieCount;
											IreaderApplication.getInstance().getHandler().post(new Runnable()
											{
												@Override
												public void run()
												{
													notifyDataSetChanged();
												}
											});
										}
										else
										{
											// Parsing happens in the callback, while the merge
											// into parent.replies and notifyDataSetChanged are
											// posted to the application handler.
											final ArrayList<Comment> replyList = BooklistParser.parseReplies(replies);

											IreaderApplication.getInstance().getHandler().post(new Runnable()
											{
												@Override
												public void run()
												{
													if (replyList != null)
													{
														// The page advances only when parsing returned a
														// list, so the next click asks for the same page
														// again otherwise.
														pageNumbers.put(position, pageNumber);

														Comment item;
														for (int i = 0; i < replyList.size(); i++)
														{
															item = replyList.get(i);
															// contains compares userId only, so a reply is
															// skipped when one by the same author is already
															// held.
															if (item != null && !parent.replies.contains(item))
															{
																parent.replies.add(item);
															}
														}

														notifyDataSetChanged();
													}
												}
											});
										}
									}
								}
							}
							catch (Exception e)
							{
							}
						}
					}
				});
			}
		});

		footLayout.setBackgroundResource(R.drawable.booklist_comment_more_selector);
		TextView loadMoreText = (TextView) footLayout.findViewById(R.id.load_more_text);
		loadMoreText.setText(APP.getString(R.string.booklist_detail_load_more));
		loadMoreText.setTextSize(13f);
		loadMoreText.setTextColor(APP.getResources().getColor(R.color.book_list_red));
		loadMoreText.setGravity(Gravity.CENTER);

		return footLayout;
	}

	/**
	 * Builds one reply line. A reply aimed at the parent's own userId shows nickname and text;
	 * otherwise the target's nickname comes from the first parentComment.pictures entry with a
	 * matching userId, or stays blank when none matches. This needs a non-null parent.userId and,
	 * in the second branch, a non-null reply.replyToUserId.
	 */
	private TextView createChildCommentView(final Comment parent, final Comment reply, final int position)
	{
		TextView textView = new TextView(APP.getAppContext());

		if (parent.userId.equals(reply.replyToUserId))
		{
			// 回复父评论
			textView.setText(reply.nickname + " : " + reply.getDisplayText());
		}
		else
		{
			// 回复某人
			String replyToUser = "";
			for (Comment child : parentComment.pictures)
			{
				if (reply.replyToUserId.equals(child.userId))
				{
					replyToUser = child.nickname;
					break;
				}
			}
			textView.setText(reply.nickname + " " + APP.getString(R.string.booklist_detail_comment_reply) + " " + replyToUser + " : " + reply.getDisplayText());
		}

		textView.setTextSize(13f);
		textView.setPadding(SMALL_SPACING, SMALL_SPACING, SMALL_SPACING, SMALL_SPACING);
		textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
		textView.setTextColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));

		textView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				getActivity(CommentDetailAdapter.this).setReplyTarget(reply, position);
			}
		});

		textView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View view)
			{
				// Same author check as top-level rows; isChild set to true together with the
				// parent lets the delete callback remove only this reply.
				if (BooklistUtils.isEqualNonEmpty(reply.userName, Account.getInstance().getUserName()))
				{
					showContextMenu(reply, position, true, parent);
				}
				return true;
			}
		});

		return textView;
	}

	/**
	 * Sends the request through BooklistApi.unlikeComment with the adapter's tag and the comment's
	 * userId. The listener keeps position, isChild and parent, so the list changes only after the
	 * server answers.
	 */
	public void deleteComment(Comment comment, int position, boolean isChild, Comment parent)
	{
		BooklistApi api = new BooklistApi();
		api.unlikeComment(this.tag, comment.userId, new DeleteCommentListener(this, isChild, position, parent, comment));
	}

	/**
	 * Holds a row's child views, found once at inflate and kept in the row's tag.
	 */
	public static class ViewHolder
	{
		public TextView timeView;
		public ImageView avatarView;
		public TextView contentView;
		public LinearLayout replyContainer;

		public TextView getTimeView()
		{
			return timeView;
		}

		public void setTimeView(TextView timeView)
		{
			this.timeView = timeView;
		}

		public ImageView getAvatar()
		{
			return avatarView;
		}

		public void setAvatarView(ImageView avatarView)
		{
			this.avatarView = avatarView;
		}

		public TextView getContentView()
		{
			return contentView;
		}

		public void setContentView(TextView contentView)
		{
			this.contentView = contentView;
		}

		public LinearLayout getReplyContainer()
		{
			return replyContainer;
		}

		public void setReplyContainer(LinearLayout replyContainer)
		{
			this.replyContainer = replyContainer;
		}

	}
}
