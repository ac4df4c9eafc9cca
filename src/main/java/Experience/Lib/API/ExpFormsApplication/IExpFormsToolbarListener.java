/*
 * A callback that receives each toolbar command string sent by ExpToolbar's notifications.
 */
package Experience.Lib.API.ExpFormsApplication;

public interface IExpFormsToolbarListener
{
    void OnToolbarCommmand(String sCommand);
}
