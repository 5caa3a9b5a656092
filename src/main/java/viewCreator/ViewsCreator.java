package viewCreator;

import model.Model;

public class ViewsCreator {
	
	public void createViews(Model model) {
		NodesCreator nodesCreator = new NodesCreator();
		// A file that cannot be written stops the generators with an UncheckedIOException.
		nodesCreator.createNodesClasses(model);
		
		VisitorsCreator visitorsCreator = new VisitorsCreator();
		visitorsCreator.createVisitorClasses(model);

		AttributeGrammarGenerator AGGenerator = new AttributeGrammarGenerator();
		AGGenerator.generate(model);

		CodeSpecificationGenerator CSGenerator = new CodeSpecificationGenerator();
		CSGenerator.generate(model);
	}
}
