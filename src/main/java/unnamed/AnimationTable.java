/*
 * Holds Animation objects in numbered groups and reaches them either by group and position or by
 * one global index. getGroup and getIndex split the global index into fixed ranges: 0–5 is group
 * 0, 6–11 group 1, 12–15 group 2, 16–24 group 3, 25 group 4 and 26–27 group 5. For global lookups
 * to hit the right object, the groups must be filled in that order and with those sizes.
 * addAnimation builds the groups and paintAll draws them in order. Several global getters take -1
 * to mean no animation and return a fixed value for it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class AnimationTable {
	// Animations are kept in groups: a Vector of groups, each group a Vector
	// of Animation objects.
	private Vector groups = null;
	/**
	 * If group is less than the group count, the animation is appended to that group. If it equals
	 * the count, a new group is appended. The first call always creates group 0. Returns true in
	 * every case.
	 */
	public final boolean addAnimation(Animation animation, int group) {
		Vector newGroup;
		if (groups == null) {
			groups = new Vector(10, 5);
			newGroup = new Vector(8, 1);
		} else {
			// For example, with 2 groups, addAnimation(a, 5) appends a as group 2, not group 5.
			if (group > groups.size()) {
				// A position past the end appends a new group instead.
				Vector extraGroup = new Vector(5, 1);
				extraGroup.addElement(animation);
				groups.addElement(extraGroup);
				return true;
			}
			newGroup = new Vector();
			// The existing group is taken out and later reinserted at the same index, so the other
			// groups keep their positions.
			if (group <= (groups.size() - 1)) {
				newGroup = (Vector) groups.elementAt(group);
				groups.removeElementAt(group);
			}
		}
		newGroup.addElement(animation);
		// The first group goes at index 0, whatever the position.
		groups.insertElementAt(newGroup, Math.min(group, groups.size()));
		return true;
	}

	public boolean paintAll(Graphics g) {
		// Needs at least one addAnimation call first, since that is where groups is created; later
		// groups paint over earlier ones.
		for (int i = 0; i < groups.size(); i++) {
			Vector group = (Vector) groups.elementAt(i);
			if (group != null) {
				for (int j = 0; j < group.size(); j++) {
					Animation cell = (Animation) group.elementAt(j);
					if (cell != null) {
						cell.paint(g);
					}
				}
			}
		}
		return true;
	}


	public void setAnimPosition(int index, int x, int y) {
		// For example, global index 14 resolves to group 2, position 2.
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		((Animation) generat.elementAt(animation)).setPosition(x, y);
	}

	/**
	 * Takes the group and position directly, unlike the global-index setters.
	 */
	public void advanceAnimation(int group, int index) {
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		((Animation) generat.elementAt(index)).advance();
	}


	public void setAnimData(int index, int data) {
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		((Animation) generat.elementAt(animation)).setData(data);
	}

	public int getAnimData(int group, int index) {
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(index)).getData();
	}

	public void setAnimVisible(int index, boolean visible) {
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		((Animation) generat.elementAt(animation)).visible = visible;
	}

	public boolean isAnimVisible(int index) {
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(animation)).visible;
	}

	public boolean isAnimVisibleAt(int group, int index) {
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(index)).visible;
	}

	public boolean isAnimFinished(int index) {
		// -1 stands for no animation and counts as finished.
		if (index == -1) {
			return true;
		}
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);

		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(animation)).isFinished();
	}

	// Maps a global animation index to its group
	private static int getGroup(int i) {
		// Indexes of 28 and above fall through here, and getIndex also returns 0 for them, so they
		// resolve to the first animation of group 0.
		if (i < 6)
			return 0;
		else if (i < 12)
			return 1;
		else if (i < 16)
			return 2;
		else if (i < 25)
			return 3;
		else if (i < 26)
			return 4;
		else if (i < 28)
			return 5;
		return 0;
	}

	// Maps a global animation index to its position inside its group
	private static int getIndex(int i) {
		// For example, 20 resolves to position 4 inside group 3.
		if (i < 6)
			return i;
		else if (i < 12)
			return i - 6;
		else if (i < 16)
			return i - 12;
		else if (i < 25)
			return i - 16;
		else if (i < 26)
			return i - 25;
		else if (i < 28)
			return i - 26;
		return 0;
	}

	public int getAnimFrame(int index) {
		if (index == -1) {
			return 0;
		}
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);

		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(animation)).getFrameIndex();
	}

	public int getAnimX(int index) {
		if (index == -1) {
			return -1;
		}
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);

		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(animation)).getX();
	}

	public int getAnimY(int index) {
		if (index == -1) {
			return -1;
		}
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(animation)).getY();
	}

	public int getAnimFrameCount(int index) {
		if (index == -1) {
			return 0;
		}
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(animation)).getWidth();
	}

	public int getAnimLength(int index) {
		if (index == -1) {
			return 0;
		}
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		return ((Animation) generat.elementAt(animation)).getHeight();
	}

	public void setAnimFrame(int index, int frame_count) {
		int rCode = index, group = getGroup(rCode), animation = getIndex(rCode);
		Vector generat;
		generat = (Vector) groups.elementAt(group);
		Animation cell = ((Animation) generat.elementAt(animation));

		// setFrameIndex applies the same range check, so an out-of-range frame leaves the
		// animation unchanged.
		if (frame_count >= 0 && frame_count < cell.getFrameCount()) {
			cell.setFrameIndex(frame_count);
		}
	}
	
	
	/**
	 * The index is a group number, not a global animation index.
	 */
	public int getGroupSize(int index){
		Vector generat;
		generat = (Vector) groups.elementAt(index);
		return generat.size();
	}
	
	public int getGroupCount(){
		return groups.size();
	}
}
