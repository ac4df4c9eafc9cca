/*
 * Object-reference type combining the service operations, the base service interface and the IDL
 * entity marker.
 */
package Experience.Corba.Services.Medusa;

public interface IScenariCriticita extends Experience.Corba.Services.Medusa.IScenariCriticitaOperations, Experience.Corba.ExpService.IExpService, org.omg.CORBA.portable.IDLEntity 
{
} // interface IScenariCriticita
