package com.dranenor.minnak;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MinnakScrollHandlerTest {

	@Test
	public void piecesThatLeaveOnTheLeftRejoinBehindTheirPair() {
		MinnakScrollHandler handler = new MinnakWorld().getScrollHandler();
		// 5 s of frames: floors and ceilings move 800 px and walls 795 px, so each has been
		// placed behind its pair at least once.
		for (int i = 0; i < 300; i++) {
			handler.update(1 / 60f);
		}
		assertEquals(300, Math.abs(handler.getFloor1().getX() - handler.getFloor2().getX()), 0.01f);
		assertEquals(300, Math.abs(handler.getCeiling1().getX() - handler.getCeiling2().getX()), 0.01f);
		assertEquals(MinnakWall.holeWidth + MinnakScrollHandler.wallGap,
				Math.abs(handler.getWall1().getX() - handler.getWall2().getX()), 0.01f);
	}

}
