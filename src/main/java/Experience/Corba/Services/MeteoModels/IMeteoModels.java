/*
 * Remote object type that combines the meteo model operations with the IExpDataServant base.
 */
package Experience.Corba.Services.MeteoModels;


public interface IMeteoModels extends IMeteoModelsOperations, Experience.Corba.ExpService.IExpDataServant, org.omg.CORBA.portable.IDLEntity
{
}
