package threading;

/**
 * Estados por los que pasa una tarea, de su creación a su fin
 *
 */
public enum TaskStatus {
	/**
	 * A task stays Created until start; listeners only see the later states
	 */
	Created,
	WaitingToRun,
	Running,
	RunToCompletion,
	Faulted
}
