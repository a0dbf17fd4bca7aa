package pager;

/** The listener a ZYViewPager may hold for its page scrolling. */
public interface PageScrollListener {
}
