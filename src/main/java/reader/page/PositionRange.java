/*
 * A start and an end Positon bounding a span of text, each addressed by chapter index, stream
 * block index and offset. The isStart argument picks which end an accessor reads or writes.
 * setPosition copies fields into the range's own Positon objects instead of keeping the caller's.
 * contains, isAfterEnd, isBeforeStart and intersect compare the single long from getPositionLong,
 * while isInside compares the three fields in order. contains and isInside both include the end
 * points.
 */
package reader.page;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.tools.LOG;

public class PositionRange {

    /**
     * Each range creates its own Positon objects, so setters never change another range's
     * positions.
     */
    public Positon start = new Positon();
    public Positon end = new Positon();

	public String getPositionString(boolean isStart) {
		if (isStart) {
			return start.getPositionString();
		}
		return end.getPositionString();
	}

	public int getStreamBlockIndex(boolean isStart) {
		if (isStart) {
			return start.mStreamBlockIndex;
		}
		return end.mStreamBlockIndex;
	}

	public int getChapIndex(boolean isStart) {
		if (isStart) {
			return start.mChapIndex;
		} else {
			return end.mChapIndex;
		}
	}

	public void setOffset(boolean isStart, int offset) {
		if (isStart) {
			this.start.mOffset = offset;
		} else {
			this.end.mOffset = offset;
		}
	}

	public void setStreamBlockIndex(boolean isStart, int streamBlockIndex) {
		if (isStart) {
			this.start.mStreamBlockIndex = streamBlockIndex;
		} else {
			this.end.mStreamBlockIndex = streamBlockIndex;
		}
	}

	public void setChapIndex(boolean isStart, int chapIndex) {
		if (isStart) {
			this.start.mChapIndex = chapIndex;
		} else {
			this.end.mChapIndex = chapIndex;
		}
	}

	public int getOffset(boolean isStart) {
		if (isStart) {
			return this.start.mOffset;
		} else {
			return this.end.mOffset;
		}
	}

	/**
	 * Inclusive at both ends: a position equal to start or end counts as contained.
	 */
	public boolean contains(Positon position) {
		long posValue = position.getPositionLong();
		long startValue = this.start.getPositionLong();
		long endValue = this.end.getPositionLong();
		if (posValue >= startValue && posValue <= endValue) {
			return true;
		}
		return false;
	}

	/**
	 * Strictly after the end, so a position equal to the end returns false.
	 */
	public boolean isAfterEnd(Positon pos) {
		long posValue = pos.getPositionLong();
		long endValue = this.end.getPositionLong();
		if (posValue > endValue) {
			return true;
		}
		return false;
	}

	/**
	 * Strictly before the start, so a position equal to the start returns false.
	 */
	public boolean isBeforeStart(Positon pos) {
		long posValue = pos.getPositionLong();
		long startValue = this.start.getPositionLong();
		if (posValue < startValue) {
			return true;
		}
		return false;
	}

	/**
	 * Copies the three fields instead of storing the reference, so later changes to the argument
	 * do not move this range.
	 */
	public void setPosition(boolean isStart, Positon position) {
		if (isStart) {
			this.start.mChapIndex = position.mChapIndex;
			this.start.mStreamBlockIndex = position.mStreamBlockIndex;
			this.start.mOffset = position.mOffset;
		} else {
			this.end.mChapIndex = position.mChapIndex;
			this.end.mStreamBlockIndex = position.mStreamBlockIndex;
			this.end.mOffset = position.mOffset;
		}
	}

	@Override
	public boolean equals(Object obj) {
		PositionRange other = (PositionRange) obj;
		return (this.start.equals(other.start) && this.end.equals(other.end));
	}

	/**
	 * Compares by chapter, then stream block, then offset, without using getPositionLong. With
	 * start (2,0,10) and end (2,3,0), the position (2,1,500) is inside because its block lies
	 * strictly between the two. The position (2,0,5) is outside because it shares the start block
	 * and its offset is below 10.
	 */
	public boolean isInside(Positon position) {
		if(this.start.mChapIndex > position.mChapIndex) {
			return false;
		}
		if(this.end.mChapIndex < position.mChapIndex) {
			return false;
		}
		if(this.start.mChapIndex == position.mChapIndex && 
				this.start.mStreamBlockIndex > position.mStreamBlockIndex) {
			return false;
		}
		if(this.start.mChapIndex == position.mChapIndex && 
				this.start.mStreamBlockIndex == position.mStreamBlockIndex && 
				this.start.mOffset > position.mOffset) {
			return false;
		}
		if(this.end.mChapIndex == position.mChapIndex && 
				this.end.mStreamBlockIndex < position.mStreamBlockIndex) {
			return false;
		}
		if(this.end.mChapIndex == position.mChapIndex && 
				this.end.mStreamBlockIndex == position.mStreamBlockIndex && 
				this.end.mOffset < position.mOffset) {
			return false;
		}
		return true;
	}

	public static PositionRange fromString(String range) {
		PositionRange posRange = new PositionRange();
		return posRange;
	}

	public Positon getPosition(boolean isStart) {
		return isStart ? this.start : this.end;
	}

	/**
	 * The ranges must overlap by more than a point: when one range's end equals the other's start,
	 * the result is null. The result takes the later start and the earlier end, copied into a new
	 * range. With src 10..50 and dest 30..80, both 10<80 and 30<50 hold, so the result is 30..50,
	 * with the start taken from dest and the end from src.
	 */
	public static PositionRange intersect(PositionRange src, PositionRange dest) {
		long startValue = src.start.getPositionLong();
		long endValue = src.end.getPositionLong();

		long otherStartValue = dest.start.getPositionLong();
		long otherEndValue = dest.end.getPositionLong();

		if (startValue < otherEndValue && otherStartValue < endValue) {
			// intersect
			PositionRange intersect = new PositionRange();
			if (startValue < otherStartValue) {
				intersect.setPosition(true, dest.getPosition(true));
			} else {
				intersect.setPosition(true, src.getPosition(true));
			}
			if (endValue > otherEndValue) {
				intersect.setPosition(false, dest.getPosition(false));
			} else {
				intersect.setPosition(false, src.getPosition(false));
			}

			return intersect;
		}
		return null;
	}
	
	public void logPosition() {
		LOG.E("LOG", "Position: Start[" + start.mChapIndex + "," + start.mStreamBlockIndex + "," + start.mOffset + "]->End[" + end.mChapIndex + "," + end.mStreamBlockIndex + "," + end.mOffset + "]");
	}
}
