package util;

/**
 * Delegado sin parámetros ni retorno, equivalente a un func&lt;void&gt;
 *
 */
@FunctionalInterface
public interface Action {

	/**
	 * Ejecuta el trabajo del delegado
	 * 
	 * @throws Exception cualquier fallo, que el llamador captura y gestiona
	 */
	void execute() throws Exception;
}
