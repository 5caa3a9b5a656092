package viewCreator;

import model.Model;

public class ViewsCreator {
	
	public void createViews(Model model) {
		NodesCreator nodesCreator = new NodesCreator();
		// File errors are only printed inside createNodesClasses, so the later generators still
		// run.
		nodesCreator.createNodesClasses(model);
		
		VisitorsCreator visitorsCreator = new VisitorsCreator();
		visitorsCreator.createVisitorClasses(model);

		AttributeGrammarGenerator AGGenerator = new AttributeGrammarGenerator();
		AGGenerator.generate(model);

		CodeSpecificationGenerator CSGenerator = new CodeSpecificationGenerator();
		CSGenerator.generate(model);
	}
}
