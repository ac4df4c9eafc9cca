/*
 * Callback receiving the movie's current date on each movie tick.
 */
package Experience.Lib;

import Experience.Data.ExpDate;

public interface IMovieListener {

	public abstract void MovieTick(ExpDate disp);
}
