/*
 * Groups an animation flag with a start and stop frame.
 */
package calsalio.graphic3d;

class AnimParams {
	int m_nFlag, m_nStartFrame, m_nStopFrame;

}
