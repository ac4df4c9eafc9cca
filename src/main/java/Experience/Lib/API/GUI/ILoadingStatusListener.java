/*
 * Progress callbacks: set the step count, reset, then report each step's start and end.
 */
package Experience.Lib.API.GUI;

public interface ILoadingStatusListener
{
	public void SetNumStep(int iNumSteps);
	public void Reset();
	public void StepBegin(String sMsg);
	public void StepEnd(String sMsg);
}
